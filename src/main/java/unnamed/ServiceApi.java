package unnamed;

/**
 * What the local-file player service (MyService) hands to the client that binds it: its
 * ServiceBinder, through which the service itself is reached.
 */
public interface ServiceApi {
}
