package api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.LevelDetails;
import com.valmerix.datamodels.StatusMessage;

/**
 * Part of the backend stand-in (see ApiServer): a user's level, and the feedback and payment
 * problems users send.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(ApiServer server) {
        server.on("UserLevelDetails", request -> level(server, request));
        server.on("AddFeedback", request -> store(server, "feedback", request, "message", "Thank you for your feedback"));
        server.on("FacingProblemDuringPayment", request -> store(server, "paymentProblems", request, "message",
                "We have received your question and will get back to you soon"));
    }

    /**
     * The level record of UserId (the caller's own when empty): each stored count times its
     * points from the seed's "points" table; the level is 1 + every 100 points.
     */
    private static Object level(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        String userId = request.params.getOrDefault("UserId", "");
        JsonObject user = userId.isEmpty() ? request.user : server.user(parse(userId));
        if (user == null) {
            throw new ApiServer.ApiException(404, "No user with id " + userId);
        }
        return level(server, user);
    }

    static LevelDetails level(ApiServer server, JsonObject user) {
        JsonObject stats = user.getAsJsonObject("stats").deepCopy();
        stats.addProperty("followers", followers(server, user.get("userId").getAsInt()));
        JsonObject points = server.data.getAsJsonObject("points");
        JsonObject level = new JsonObject();
        float total = 0;
        for (String count : points.keySet()) {
            float value = stats.has(count) ? stats.get(count).getAsFloat() : 0;
            float earned = value * points.get(count).getAsFloat();
            level.addProperty(count, value);
            level.addProperty(pointsName(count), earned);
            total += earned;
        }
        boolean profileCompleted = stats.has("profileCompleted") && stats.get("profileCompleted").getAsBoolean();
        level.addProperty("profileCompleted", profileCompleted);
        total += profileCompleted ? 5 : 0;
        level.addProperty("level", 1 + (int) total / 100);
        return (LevelDetails) ApiServer.as(level, LevelDetails.class);
    }

    /** LevelDetails names the streak points usersStreakPoints for the count usersStreaksCount. */
    private static String pointsName(String count) {
        return count.equals("usersStreaksCount") ? "usersStreakPoints" : count + "Points";
    }

    static int followers(ApiServer server, int userId) {
        int followers = 0;
        for (JsonElement follow : server.list("follows")) {
            if (follow.getAsJsonObject().get("following").getAsInt() == userId) {
                followers++;
            }
        }
        return followers;
    }

    /** Keeps what the user sent under the given list and replies with a status. */
    private static Object store(ApiServer server, String list, ApiServer.Request request, String field, String reply)
            throws ApiServer.ApiException {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", request.userId());
        entry.addProperty(field, request.param(field));
        request.params.forEach((key, value) -> {
            if (!key.equals("token") && !key.equals("apiKey") && !key.equals(field)) {
                entry.addProperty(key, value);
            }
        });
        server.list(list).add(entry);
        return ApiServer.as(ApiServer.status(200, reply), StatusMessage.class);
    }

    static int parse(String id) throws ApiServer.ApiException {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiException(400, "Not an id: " + id);
        }
    }
}
