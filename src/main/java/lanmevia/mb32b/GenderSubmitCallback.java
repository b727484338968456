/*
 * Runs when a Facebook user lookup completes and posts the user's gender, locale and age, with the
 * app locale, as JSON to a fixed endpoint. Gender becomes a code, age is derived from the
 * birthday, and ProfileData.build assembles the "data" object. The POST is enqueued and its result
 * goes to a GenderSubmitResultCallback. Any exception ends the callback without sending.
 */
package lanmevia.mb32b;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import java.nio.charset.Charset;
import java.util.Calendar;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ProfileData;
import unnamed.HttpClient;
import unnamed.HttpCall;
import unnamed.HttpRequest;
import unnamed.HttpUrl;
import unnamed.MediaType;
import unnamed.RequestBody;
import unnamed.CharsetUtil;

final class GenderSubmitCallback implements Request.GraphUserCallback {
    final MainPage mainPage;

    GenderSubmitCallback(MainPage mainPage) {
        super();
        this.mainPage = mainPage;
    }

    @Override
    public final void onCompleted(GraphUser user, Response response) {
        try {
            int age = 0;
            // With no user nothing is sent.
            if(user == null) {
                return;
            }

            // If either key is missing, get returns null and the toString call throws, which the
            // outer catch ends silently.
            String gender = user.asMap().get("gender").toString();
            String locale = user.asMap().get("locale").toString();
            if(locale != null) {
                if(locale.length() == 0) {
                    locale = "0";
                }
            }
            else {
                locale = "0";
            }

            // "male" maps to 1, "female" to 2 and any other value to 0.
            int genderCode;
            if(gender.equals("male")) {
                genderCode = 1;
            }
            else {
                genderCode = gender.equals("female") ? 2 : 0;
            }

            // Field 1 of Calendar is the year.
            int currentYear = Calendar.getInstance().get(1);
            try {
                String birthday = user.getBirthday();
                int birthYear;
                // A four-character birthday is a bare year; a ten-character one takes its last
                // four characters as the year, for example "04/12/" followed by four year digits.
                if(birthday != null && birthday.length() == 4) {
                    birthYear = Integer.valueOf(birthday).intValue();
                }
                else if(birthday != null && birthday.length() == 10) {
                    birthYear = Integer.valueOf(birthday.substring(birthday.length() - 4, birthday.length())).intValue();
                }
                else {
                    // Any other birthday, or none, uses the current year, so the age comes out 0.
                    birthYear = currentYear;
                }

                age = currentYear - birthYear;
            }
            catch(Exception e) {
            }

            // Hyphens become underscores, so a locale of the form "xx-YY" is sent as "xx_YY".
            String appLocale = AppSettings.getLocale(this.mainPage).replace("-", "_");
            JSONObject payload = new JSONObject();
            payload.put("data", ProfileData.build(this.mainPage, appLocale, locale, age, genderCode));
            HttpClient client = new HttpClient();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            String content = payload.toString();
            Charset charset = CharsetUtil.UTF_8;
            // The body is encoded in the charset the media type declares. If it declares none,
            // UTF-8 is used and "; charset=utf-8" is appended so header and bytes agree.
            if(mediaType != null) {
                Charset declared = mediaType.charset != null ? Charset.forName(mediaType.charset) : null;
                if(declared == null) {
                    mediaType = MediaType.parse(new StringBuilder().append(mediaType).append("; charset=utf-8").toString());
                }
                else {
                    charset = declared;
                }
            }

            RequestBody body = RequestBody.create(mediaType, content.getBytes(charset));
            HttpRequest.Builder builder = new HttpRequest.Builder();
            String url = "https://api.example/prod/sendgender";
            // WebSocket schemes are mapped onto their HTTP equivalents
            if(url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            }
            else if(url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }

            HttpUrl httpUrl = HttpUrl.parse(url);
            // An unparsable URL throws, and the outer catch drops the request.
            if(httpUrl == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }

            HttpRequest request = builder.url(httpUrl).method("POST", body).build();
            // The call is enqueued rather than executed, and its outcome is handed to
            // GenderSubmitResultCallback.
            new HttpCall(client, request, false).enqueue(new GenderSubmitResultCallback(this));
        }
        catch(Exception e) {
        }
    }
}
