/*
 * Posts an alert as JSON to the configured Discord webhook, using the same placeholders as the
 * in-game alert plus %uuid%.
 */
package mc.antiaccounthack.hu.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;

import mc.antiaccounthack.hu.Main;

public class DiscordAlert {

    public static Main main;

    /** Posts the Discord text to the webhook of config.yml; an empty webhook sends nothing. */
    public static void sendDiscord(String típus, String Name, String cím, String Uuid) throws IOException {
        String webhook = main.getConfig().getString("DiscordWebhook");
        if (webhook.isEmpty()) {
            return;
        }
        JsonObject body = new JsonObject();
        // fill runs first, so %uuid% is the only placeholder left for this replace; Gson escapes
        // the text when the body is serialized.
        body.addProperty("content", AlertUtils.fill(main.getConfig().getString("DiscordÉrtesítés"), típus, Name, cím)
                .replace("%uuid%", Uuid));
        HttpURLConnection connection = (HttpURLConnection) new URL(webhook).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection completes the request only when the response is read; the status code
        // itself is not checked.
        connection.getResponseCode();
    }
}
