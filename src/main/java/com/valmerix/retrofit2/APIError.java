package com.valmerix.retrofit2;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;

import retrofit2.Response;

/**
 * Why an API call failed: the server's own message when its error reply carries one (JSON field
 * "message"), else a readable one. noInternet means the call never reached the server.
 */
public class APIError {
    private final String message;
    private final boolean noInternet;

    /**
     * An error status, or a success status without a body.
     */
    APIError(Response<?> response) {
        noInternet = false;
        message = response.isSuccessful() ? "The server sent an empty reply" : serverMessage(response);
    }

    /**
     * The call threw: an IOException is a connection failure, unless it came from reading a reply
     * that is not the JSON expected (empty or malformed).
     */
    APIError(Throwable t) {
        noInternet = t instanceof IOException && !(t instanceof EOFException) && !(t instanceof MalformedJsonException);
        message = noInternet ? "No internet connection. Please check your connection and try again."
                : "The server's reply could not be read";
    }

    public String getMessage() {
        return message;
    }

    public boolean isNoInternet() {
        return noInternet;
    }

    private static String serverMessage(Response<?> response) {
        try {
            JsonElement body = JsonParser.parseString(response.errorBody().string());
            JsonElement message = body.isJsonObject() ? body.getAsJsonObject().get("message") : null;
            if (message != null && message.isJsonPrimitive() && !message.getAsString().isEmpty())
                return message.getAsString();
        } catch (IOException | JsonParseException ignored) {
            // not JSON: the readable message below
        }
        return "Something went wrong (error " + response.code() + "). Please try again.";
    }
}
