package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.StatusMessage;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in (see ApiServer): forum questions and their answers (seed
 * "forumPosts"; an answer's rootPostId is its question and its date when it was posted), posting and
 * editing answers, share links, recently answered questions. A PostId may name a question or any of
 * its answers.
 */
final class ForumApi {

    private ForumApi() {
    }

    static void register(ApiServer server) {
        server.on("Forum_PostDetails", request -> thread(server, question(server, request), false));
        server.on("Forum_GetReplies", request -> thread(server, question(server, request), true));
        server.on("Forum_SavePostReply_Html", request -> answer(server, request));
        server.on("Forum_UpdatePost", request -> update(server, request));
        server.on("Get_Recent_AnsweredQuestionsListWith_CatId", request -> recentlyAnswered(server));
        server.on("CreateWebUrl", request -> {
            String postId = post(server, request.param("PostId")).get("postId").getAsString();
            JsonObject reply = ApiServer.status(200, "success");
            reply.addProperty("url", "https://example.com/forum/" + postId);
            return ApiServer.as(reply, StatusMessage.class);
        });
    }

    private static JsonObject post(ApiServer server, String postId) throws ApiServer.ApiException {
        for (JsonElement post : server.list("forumPosts")) {
            if (post.getAsJsonObject().get("postId").getAsString().equals(postId)) {
                return post.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiException(404, "No forum post with id " + postId);
    }

    /** The question that PostId is, or that it answers. */
    private static JsonObject question(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject post = post(server, request.param("PostId"));
        return post.has("rootPostId") ? post(server, post.get("rootPostId").getAsString()) : post;
    }

    /** The question and, with answers, its answers after it (oldest first), each with its author's name. */
    private static ForumPost[] thread(ApiServer server, JsonObject question, boolean answers) {
        JsonElement id = question.get("postId");
        JsonArray thread = new JsonArray();
        for (JsonElement element : server.list("forumPosts")) {
            JsonObject post = element.getAsJsonObject().deepCopy();
            if (id.equals(post.get("postId")) || answers && id.equals(post.get("rootPostId"))) {
                post.add("userName", server.user(post.get("userId").getAsInt()).get("name"));
                thread.add(post);
            }
        }
        return (ForumPost[]) ApiServer.as(thread, ForumPost[].class);
    }

    /**
     * Adds the caller's answer to the question, unless they answered it already (406 with the id
     * of that answer) or are blocked from the forum (406, blocked).
     */
    private static Object answer(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject question = question(server, request);
        String comment = request.param("ForumComment");
        ForumPost[] thread = thread(server, question, true);
        for (int i = 1; i < thread.length; i++) {
            if (thread[i].getUserId() == request.userId()) {
                JsonObject reply = ApiServer.status(406, "You have already answered this question. Would you like to see your answer?");
                reply.addProperty("alreadyAnsweredId", AccountApi.parse(thread[i].getPostId()));
                return ApiServer.as(reply, StatusMessage.class);
            }
        }
        if (request.user.has("blocked") && request.user.get("blocked").getAsBoolean()) {
            JsonObject reply = ApiServer.status(406, "You have been blocked from answering on the forum.");
            reply.addProperty("blocked", true);
            return ApiServer.as(reply, StatusMessage.class);
        }
        JsonObject post = new JsonObject();
        post.addProperty("postId", nextPostId(server));
        post.add("rootPostId", question.get("postId"));
        post.addProperty("forumComment", comment);
        post.addProperty("userId", request.userId());
        post.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        server.list("forumPosts").add(post);
        return ApiServer.as(ApiServer.status(200, "Your answer has been posted"), StatusMessage.class);
    }

    static String nextPostId(ApiServer server) throws ApiServer.ApiException {
        int id = 0;
        for (JsonElement post : server.list("forumPosts")) {
            id = Math.max(id, AccountApi.parse(post.getAsJsonObject().get("postId").getAsString()));
        }
        return String.valueOf(id + 1);
    }

    /** Saves the new text of the caller's own post; an empty text or someone else's post gets 406. */
    private static Object update(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject post = post(server, request.param("PostId"));
        String comment = request.params.getOrDefault("ForumComment", "").trim();
        String refusal = comment.isEmpty() ? "Your post can't be empty."
                : post.get("userId").getAsInt() != request.userId() ? "You can only edit your own posts." : null;
        if (refusal != null) {
            return ApiServer.as(ApiServer.status(406, refusal), StatusMessage.class);
        }
        post.addProperty("forumComment", comment);
        return ApiServer.as(ApiServer.status(200, "Your post has been updated"), StatusMessage.class);
    }

    /**
     * The questions that have answers, the one with the newest answer first, each as a Feed item
     * with its forum id and that answer, named after who wrote it.
     */
    private static Feed[] recentlyAnswered(ApiServer server) throws ApiServer.ApiException {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement post : server.list("forumPosts")) {
            if (post.getAsJsonObject().has("rootPostId")) answers.add(post.getAsJsonObject());
        }
        answers.sort(Comparator.comparing((JsonObject answer) -> answer.get("date").getAsString()).reversed());
        Set<String> listed = new HashSet<>();
        JsonArray feeds = new JsonArray();
        for (JsonObject answer : answers) {
            String forumId = answer.get("rootPostId").getAsString();
            if (listed.add(forumId)) {
                JsonObject feed = new JsonObject();
                feed.addProperty("forumId", forumId);
                feed.add("title", post(server, forumId).get("forumComment"));
                feed.add("pAnswer", answer.get("forumComment"));
                feed.add("name", server.user(answer.get("userId").getAsInt()).get("name"));
                feed.add("date", answer.get("date"));
                feeds.add(feed);
            }
        }
        return (Feed[]) ApiServer.as(feeds, Feed[].class);
    }
}
