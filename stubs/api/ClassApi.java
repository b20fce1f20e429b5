package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valmerix.datamodels.ClassDetails;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.PeopleList;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.Test;

import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see ApiServer): the user's attempted tests, classes (messages
 * posted into them, their members' top lists), chat contacts and the contents of a course.
 */
final class ClassApi {

    private ClassApi() {
    }

    static void register(ApiServer server) {
        server.on("Test_AllResult", request -> results(server, request));
        server.on("Class_SaveClassMessage", request -> saveMessage(server, request));
        server.on("Class_GetClassDetails", request -> classDetails(server, request));
        server.on("Chat_PeopleList", request -> chatPeople(server, request));
        server.on("Course_AllDetails", request -> courseDetails(server, request));
    }

    /**
     * The caller's ended tests ("attempts"), latest first: the test with its question count and
     * full marks, their score and its average over all attempts.
     */
    private static Object results(ApiServer server, ApiServer.Request request) {
        List<JsonObject> attempts = objects(server.list("attempts"));
        JsonArray tests = new JsonArray();
        attempts.stream().filter(a -> a.get("userId").getAsInt() == request.userId())
                .sorted(Comparator.comparing((JsonObject a) -> a.get("date").getAsString()).reversed())
                .forEach(attempt -> {
                    String testId = attempt.get("quizId").getAsString();
                    JsonObject test = find(server.list("tests"), "id", testId).deepCopy();
                    JsonArray questions = test.getAsJsonArray("questions");
                    test.addProperty("totalQues", questions.size());
                    test.addProperty("maxScore", objects(server.list("questions")).stream()
                            .filter(q -> questions.contains(q.get("id"))).mapToDouble(q -> q.get("marks").getAsDouble()).sum());
                    test.add("score", attempt.get("score"));
                    test.addProperty("avgScore", attempts.stream().filter(a -> a.get("quizId").getAsString().equals(testId))
                            .mapToDouble(a -> a.get("score").getAsDouble()).average().orElse(0));
                    tests.add(test);
                });
        return ApiServer.as(tests, Test[].class);
    }

    /** Stores the caller's message in a class they belong to; a shared test (postType 3) must exist. */
    private static Object saveMessage(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject cls = memberClass(server, request);
        String contentId = request.params.getOrDefault("contentId", "");
        JsonArray tests = server.list("tests");
        if (request.param("postType").equals("3") && find(tests, "id", contentId) == null && find(tests, "guid", contentId) == null) {
            throw new ApiServer.ApiException(404, "No test with id " + contentId);
        }
        JsonObject message = new JsonObject();
        message.add("classId", cls.get("classId"));
        message.addProperty("userId", request.userId());
        message.addProperty("message", request.params.getOrDefault("message", ""));
        message.addProperty("postType", request.param("postType"));
        message.addProperty("contentId", contentId);
        server.list("classMessages").add(message);
        return ApiServer.as(ApiServer.status(200, "Message sent"), StatusMessage.class);
    }

    /**
     * The class's top three members by percentage, by accuracy and by tests taken, and its least
     * active: those below the class's average test count, fewest first (at most three). Each
     * member's rank is their place by percentage.
     */
    private static Object classDetails(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        List<JsonObject> members = objects(memberClass(server, request).getAsJsonArray("members"));
        double average = members.stream().mapToDouble(m -> m.get("tests").getAsDouble()).average().orElse(0);
        JsonObject analysis = new JsonObject();
        analysis.add("mostScored", top(members, members, "percentage", -1, "avgPercentage"));
        analysis.add("mostAcurate", top(members, members, "accuracy", -1, "avgAccuracy"));
        analysis.add("mostActive", top(members, members, "tests", -1, "count"));
        List<JsonObject> inactive = new ArrayList<>(members);
        inactive.removeIf(m -> m.get("tests").getAsDouble() >= average);
        analysis.add("leastActive", top(members, inactive, "tests", 1, "count"));
        JsonObject details = new JsonObject();
        details.add("analysis", analysis);
        return ApiServer.as(details, ClassDetails.class);
    }

    private static JsonArray top(List<JsonObject> members, List<JsonObject> candidates, String field, int order, String shownAs) {
        JsonArray rows = new JsonArray();
        candidates.stream().sorted(Comparator.comparingDouble(m -> order * m.get(field).getAsDouble())).limit(3).forEach(member -> {
            double percentage = member.get("percentage").getAsDouble();
            JsonObject row = new JsonObject();
            row.add("userName", member.get("name"));
            row.addProperty("avgRank", String.valueOf(1 + members.stream().filter(m -> m.get("percentage").getAsDouble() > percentage).count()));
            row.add(shownAs, shownAs.equals("count") ? member.get(field) : new JsonPrimitive(new DecimalFormat("#.#").format(member.get(field).getAsDouble()) + "%"));
            rows.add(row);
        });
        return rows;
    }

    /** The class of the classId param, if the caller is one of its members. */
    private static JsonObject memberClass(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject cls = find(server.list("classes"), "classId", request.param("classId"));
        if (cls == null) {
            throw new ApiServer.ApiException(404, "No class with id " + request.param("classId"));
        }
        if (find(cls.getAsJsonArray("members"), "userId", String.valueOf(request.userId())) == null) {
            throw new ApiServer.ApiException(403, "You are not a member of this class");
        }
        return cls;
    }

    /**
     * The caller's chats, latest message first: the other user's name and picture, with
     * requestReceived "1" while a chat they asked the caller for is not yet accepted.
     */
    private static Object chatPeople(ApiServer server, ApiServer.Request request) {
        JsonArray people = new JsonArray();
        objects(server.list("chats")).stream().sorted(Comparator.comparing((JsonObject c) -> c.get("lastMessage").getAsString()).reversed())
                .forEach(chat -> {
                    int from = chat.get("from").getAsInt();
                    int to = chat.get("to").getAsInt();
                    if (from != request.userId() && to != request.userId()) {
                        return;
                    }
                    JsonObject other = server.user(from == request.userId() ? to : from);
                    JsonObject person = new JsonObject();
                    person.add("name", other.get("name"));
                    person.add("image", other.get("image"));
                    person.addProperty("requestReceived", to == request.userId() && !chat.get("accepted").getAsBoolean() ? "1" : "0");
                    person.addProperty("date", LocalDateTime.parse(chat.get("lastMessage").getAsString())
                            .format(DateTimeFormatter.ofPattern("d MMM yyyy")));
                    people.add(person);
                });
        return ApiServer.as(people, PeopleList[].class);
    }

    /** The contents of category catId of course courseId, in their order. */
    private static Object courseDetails(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        List<JsonObject> contents = objects(server.list("courseContents"));
        String courseId = request.param("courseId");
        contents.removeIf(c -> !c.get("courseId").getAsString().equals(courseId));
        if (contents.isEmpty()) {
            throw new ApiServer.ApiException(404, "No course with id " + courseId);
        }
        contents.removeIf(c -> !c.get("catId").getAsString().equals(request.params.getOrDefault("catId", "")));
        JsonObject details = new JsonObject();
        details.add("courseContent", ApiServer.GSON.toJsonTree(contents));
        return ApiServer.as(details, CourseDetailsObject.class);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        array.forEach(element -> objects.add(element.getAsJsonObject()));
        return objects;
    }

    /** The first object of the array whose field has this value as text, or null. */
    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }
}
