/*
 * Small HTTP layer for the REST clients. execute resolves the address, adds the query, sends a
 * JSON or form body and parses the reply into a BaseModel entity, recording any failure in the
 * RestResponse. checkErrorAndThrow then turns a recorded error into an exception for the caller.
 */
package com.zenbevio.udp.sdk.common.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON and form calls over HttpURLConnection. A URL without a scheme is taken relative to baseUrl.
 */
public class RestClient {

    /** The shared client of the subclass that creates it first. */
    protected static RestClient instance;

    /**
     * Read only when a URL has no http or https scheme; this class never assigns it.
     */
    protected String baseUrl;

    /**
     * Joins the parts with single slashes, e.g. ("http://h/", {"/v1", "a"}) gives "http://h/v1/a".
     */
    public static String combinePaths(String base, String[] paths) {
        String result = base;
        for (String path : paths) {
            result = result.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
        }
        return result;
    }

    /**
     * Never throws: a transport failure or an error status leaves the error message set, which
     * {@link #checkErrorAndThrow} turns into an exception. entityClass may be null.
     */
    protected RestResponse<BaseModel> execute(HttpMethod method, String url, BaseModel body, Map<String, String> headers,
                                              Map<String, String> query, Class<? extends BaseModel> entityClass, String contentType) {
        RestResponse<BaseModel> response = new RestResponse<>();
        HttpURLConnection connection = null;
        try {
            String address = url.matches("^https?://.*") ? url : combinePaths(baseUrl, new String[] {url});
            if (query != null && !query.isEmpty()) {
                address += (address.contains("?") ? "&" : "?") + encode(query);
            }
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod(method.name());
            connection.setRequestProperty("Content-Type", contentType);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // A form content type sends the fields URL-encoded from toMap; any other content
                // type sends the JSON text.
                String payload = contentType.startsWith("application/x-www-form-urlencoded")
                        ? encode(body.toMap()) : body.toJsonObject().toString();
                // Output must be enabled before getOutputStream is called; closing the stream
                // completes the body before the status is read.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            response.setStatusCode(status);
            // Below 400 the body comes from the input stream, otherwise from the error stream,
            // which may be null and then reads as empty.
            String text = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status >= 400) {
                response.setErrorMessage(errorMessage(status, text));
            } else if (entityClass != null && !text.isEmpty()) {
                response.setEntity(BaseModel.fromJsonObject(entityClass, new JSONObject(text)));
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            // Parse failures from fromJsonObject arrive here as IllegalArgumentException;
            // statusCode stays 0 if no reply came.
            response.setErrorMessage(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    protected void checkErrorAndThrow(RestResponse<?> response) {
        if (response.getErrorMessage() != null) {
            // Only the message is thrown; the status code stays on the response.
            throw new RuntimeException(response.getErrorMessage());
        }
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Pairs are joined with &, with keys and values UTF-8 URL-encoded and null values
            // written as "null": {q: "a b"} gives q=a+b. The order follows the map's iteration
            // order.
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return result.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // All bytes are collected before decoding, so a UTF-8 character split across two reads
            // still decodes whole.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** The "message" of a JSON error body, else the body, else the status. */
    private static String errorMessage(int status, String text) {
        try {
            // For example, {"message":"bad token"} gives bad token and {"error":1} gives that
            // whole text. An empty body fails to parse, so status 401 gives "HTTP 401".
            return new JSONObject(text).getString("message");
        } catch (JSONException e) {
            return text.isEmpty() ? "HTTP " + status : text;
        }
    }
}
