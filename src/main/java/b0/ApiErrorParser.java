package b0;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Response;

/**
 * Reads the server's error body, {"message": "..."}; without one, the HTTP status line stands.
 */
public final class ApiErrorParser {
    public String message;

    private ApiErrorParser() {
    }

    public static ApiErrorParser parse(Response<?> response) {
        ApiErrorParser error = null;
        try {
            if (response.errorBody() != null) {
                error = new Gson().fromJson(response.errorBody().string(), ApiErrorParser.class);
            }
        } catch (IOException | RuntimeException ignored) {
            // The status line below stands in for an unreadable body.
        }
        if (error == null || error.message == null) {
            error = new ApiErrorParser();
            error.message = response.code() + " " + response.message();
        }
        return error;
    }
}
