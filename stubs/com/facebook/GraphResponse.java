// Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph API request (none is sent on
// this device, see GraphRequest).
package com.facebook;

public class GraphResponse {
    private GraphResponse() {
    }
}
