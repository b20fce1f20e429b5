package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.HomeFeedResponse;
import com.valmerix.datamodels.Person;
import com.valmerix.datamodels.UploadResponse;
import com.valmerix.datamodels.UserData;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see ApiServer): profiles and their timelines (seed "timeline":
 * type 2 rated, 3 viewed, 4 saved), uploads, people search and follows.
 */
final class ProfileApi {

    /** Timeline items per page. */
    static final int PAGE = 4;

    private ProfileApi() {
    }

    static void register(ApiServer server) {
        server.on("UploadTextDocument", request -> upload(server, request, "Title", "Description"));
        server.on("UploadYouTubeVideo", request -> {
            if (!request.param("VideoUrl").matches("https?://(www\\.)?(youtube\\.com|youtu\\.be)/.+")) {
                throw new ApiServer.ApiException(400, "That is not a YouTube link");
            }
            return upload(server, request, "VideoUrl");
        });
        server.on("GetUserInfo", request -> {
            JsonObject user = user(server, request.params.getOrDefault("UserId", String.valueOf(request.userId())));
            JsonObject info = user.deepCopy();
            info.addProperty("level", AccountApi.level(server, user).getLevel());
            info.addProperty("followers", AccountApi.followers(server, id(user)));
            int following = 0;
            for (JsonElement follow : server.list("follows")) {
                following += follow.getAsJsonObject().get("follower").getAsInt() == id(user) ? 1 : 0;
            }
            info.addProperty("following", following);
            return ApiServer.as(info, UserData.class);
        });
        server.on("UserProfile_TimeLine_New", request -> {
            int userId = id(user(server, request.param("userid")));
            String type = request.param("type");
            String endDate = request.params.getOrDefault("EndDate", "");
            List<JsonObject> items = newest(server.list("timeline"), item -> item.get("userId").getAsInt() == userId
                    && item.get("type").getAsString().equals(type)
                    && (endDate.isEmpty() || item.get("date").getAsString().compareTo(endDate) < 0));
            items = items.subList(0, Math.min(PAGE, items.size()));
            JsonObject page = new JsonObject();
            page.add("feedList", ApiServer.GSON.toJsonTree(feeds(server, items)));
            page.addProperty("date", items.isEmpty() ? "" : items.get(items.size() - 1).get("date").getAsString());
            return ApiServer.as(page, HomeFeedResponse.class);
        });
        server.on("SavedList_ContentOnly", request -> feeds(server, newest(server.list("timeline"),
                item -> item.get("userId").getAsInt() == request.userId() && item.get("type").getAsInt() == 4)));
        server.on("Search_People", request -> {
            String query = request.param("SearchText").toLowerCase();
            JsonArray people = new JsonArray();
            for (JsonElement element : server.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("name").getAsString().toLowerCase().contains(query)) {
                    JsonObject person = user.deepCopy();
                    person.addProperty("userId", String.valueOf(id(user)));
                    person.addProperty("level", String.valueOf(AccountApi.level(server, user).getLevel()));
                    person.addProperty("follow", follow(server, request.userId(), id(user)) != null);
                    person.addProperty("following", follow(server, id(user), request.userId()) != null);
                    people.add(person);
                }
            }
            return ApiServer.as(people, Person[].class);
        });
        server.on("FollowUnFollow", request -> {
            int userId = id(user(server, request.param("PeopleUserId")));
            if (userId == request.userId()) {
                return "You cannot follow yourself";
            }
            JsonObject follow = follow(server, request.userId(), userId);
            if (follow != null) {
                server.list("follows").remove(follow);
            } else {
                follow = new JsonObject();
                follow.addProperty("follower", request.userId());
                follow.addProperty("following", userId);
                server.list("follows").add(follow);
            }
            return "success";
        });
        server.on("RemoveMyFollower", request -> {
            JsonObject user = user(server, request.param("RemoveUserId"));
            JsonObject follow = follow(server, id(user), request.userId());
            if (follow == null) {
                throw new ApiServer.ApiException(404, user.get("name").getAsString() + " does not follow you");
            }
            server.list("follows").remove(follow);
            return "success";
        });
    }

    /** Keeps the upload (the required fields and every id sent along) under "uploads". */
    private static Object upload(ApiServer server, ApiServer.Request request, String... required) throws ApiServer.ApiException {
        for (String field : required) {
            request.param(field);
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("userId", request.userId());
        upload.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        request.params.forEach((key, value) -> {
            if (!key.equals("token") && !key.equals("apiKey")) upload.addProperty(key, value);
        });
        server.list("uploads").add(upload);
        return ApiServer.as(upload, UploadResponse.class);
    }

    private static JsonObject user(ApiServer server, String id) throws ApiServer.ApiException {
        JsonObject user = server.user(AccountApi.parse(id));
        if (user == null) {
            throw new ApiServer.ApiException(404, "No user with id " + id);
        }
        return user;
    }

    private static int id(JsonObject user) {
        return user.get("userId").getAsInt();
    }

    /** The "follows" entry of follower following following, or null. */
    private static JsonObject follow(ApiServer server, int follower, int following) {
        for (JsonElement follow : server.list("follows")) {
            if (follow.getAsJsonObject().get("follower").getAsInt() == follower
                    && follow.getAsJsonObject().get("following").getAsInt() == following) {
                return follow.getAsJsonObject();
            }
        }
        return null;
    }

    /** The entries of list that pass filter, newest date first. */
    private static List<JsonObject> newest(JsonArray list, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : list) {
            if (filter.test(item.getAsJsonObject())) items.add(item.getAsJsonObject());
        }
        items.sort(Comparator.comparing((JsonObject item) -> item.get("date").getAsString()).reversed());
        return items;
    }

    /** The entries as Feed items, each named after the user whose entry it is. */
    private static Object feeds(ApiServer server, List<JsonObject> items) {
        JsonArray feeds = new JsonArray();
        for (JsonObject item : items) {
            JsonObject feed = item.deepCopy();
            feed.add("name", server.user(id(item)).get("name"));
            feeds.add(feed);
        }
        return ApiServer.as(feeds, Feed[].class);
    }
}
