package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.AttemptQuiz;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.SubCourse;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the backend stand-in (see ApiServer): courses with their chapters, tests and their
 * questions, the answers a user saves while taking a test, the attempt recorded when it ends,
 * marks for review, reports and discussions of questions.
 */
final class TestApi {

    private TestApi() {
    }

    static void register(ApiServer server) {
        server.on("GetSubCourseListWithCourseId", request -> ApiServer.as(
                find(server, "courses", "courseId", request.param("courseId")).get("subCourses"), SubCourse[].class));
        server.on("Test_Attempt", request -> attempt(server, request, find(server, "tests", "id", request.param("quizid"))));
        server.on("Test_Dynamic_Course", request -> dynamic(server, request));
        server.on("Test_OneTime_SaveQuestionsAnswer", request -> save(server, request));
        server.on("Test_OneTime_EndQuiz", request -> end(server, request));
        server.on("Test_OneTime_SaveQuestionsAnswerMarkForReview", request -> mark(server, request));
        server.on("Test_ReportQuestion", request -> report(server, request));
        server.on("Forum_DiscussQuestion", request -> discuss(server, request));
    }

    /** The entry of a seed list whose field key is id, else 404. */
    static JsonObject find(ApiServer server, String list, String key, String id) throws ApiServer.ApiException {
        for (JsonElement entry : server.list(list)) {
            if (entry.getAsJsonObject().get(key).getAsString().equals(id)) {
                return entry.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiException(404, "No " + list.substring(0, list.length() - 1) + " with id " + id);
    }

    /** The caller's entries of a list for one test. */
    static List<JsonObject> mine(ApiServer server, String list, ApiServer.Request request, String quizId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement entry : server.list(list)) {
            JsonObject object = entry.getAsJsonObject();
            if (object.get("userId").getAsInt() == request.userId() && object.get("quizId").getAsString().equals(quizId)) {
                entries.add(object);
            }
        }
        return entries;
    }

    /** The caller's entry of a list for a question of the test (quizid, QuestionId), made if missing. */
    private static JsonObject entry(ApiServer server, String list, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject test = find(server, "tests", "id", request.param("quizid"));
        String questionId = request.param("QuestionId");
        if (!test.getAsJsonArray("questions").contains(find(server, "questions", "id", questionId).get("id"))) {
            throw new ApiServer.ApiException(404, "Question " + questionId + " is not in this test");
        }
        for (JsonObject entry : mine(server, list, request, test.get("id").getAsString())) {
            if (entry.get("questionId").getAsString().equals(questionId)) {
                return entry;
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", request.userId());
        entry.addProperty("quizId", test.get("id").getAsString());
        entry.addProperty("questionId", questionId);
        server.list(list).add(entry);
        return entry;
    }

    /**
     * The test with its questions (every option present, "" when unused) and how many tests the
     * caller has ended. A new sitting drops the answers saved in an earlier one.
     */
    private static Object attempt(ApiServer server, ApiServer.Request request, JsonObject test) throws ApiServer.ApiException {
        String quizId = test.get("id").getAsString();
        JsonArray questions = new JsonArray();
        for (JsonElement id : test.getAsJsonArray("questions")) {
            JsonObject question = find(server, "questions", "id", id.getAsString()).deepCopy();
            for (String option : new String[]{"a", "b", "c", "d", "e"}) {
                if (!question.has(option)) {
                    question.addProperty(option, "");
                }
            }
            question.addProperty("quizId", quizId);
            questions.add(question);
        }
        mine(server, "testAnswers", request, quizId).forEach(server.list("testAnswers")::remove);
        int attempts = 0;
        for (JsonElement attempt : server.list("attempts")) {
            attempts += attempt.getAsJsonObject().get("userId").getAsInt() == request.userId() ? 1 : 0;
        }
        JsonObject reply = new JsonObject();
        reply.add("test", test);
        reply.add("questions", questions);
        reply.addProperty("attemptCount", attempts);
        return ApiServer.as(reply, AttemptQuiz.class);
    }

    /**
     * A new one-time test of every question of a chapter, or of all chapters of a course
     * (courseId names either), named after it.
     */
    private static Object dynamic(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        String id = request.param("courseId");
        JsonObject test = new JsonObject();
        JsonArray chapters = new JsonArray();
        for (JsonElement course : server.list("courses")) {
            for (JsonElement chapter : course.getAsJsonObject().getAsJsonArray("subCourses")) {
                boolean whole = course.getAsJsonObject().get("courseId").getAsString().equals(id);
                if (whole || chapter.getAsJsonObject().get("subCourseId").getAsString().equals(id)) {
                    test.add("courseId", course.getAsJsonObject().get("courseId"));
                    test.addProperty("subCourseId", whole ? "" : id);
                    test.add("title", whole ? course.getAsJsonObject().get("name") : chapter.getAsJsonObject().get("title"));
                    chapters.add(chapter.getAsJsonObject().get("subCourseId"));
                }
            }
        }
        JsonArray questions = new JsonArray();
        for (JsonElement question : server.list("questions")) {
            if (chapters.contains(question.getAsJsonObject().get("subCourseId"))) {
                questions.add(question.getAsJsonObject().get("id"));
            }
        }
        if (questions.size() == 0) {
            throw new ApiServer.ApiException(404, "There are no questions for this chapter yet");
        }
        int lastId = 0;
        for (JsonElement other : server.list("tests")) {
            lastId = Math.max(lastId, other.getAsJsonObject().get("id").getAsInt());
        }
        test.addProperty("id", String.valueOf(lastId + 1));
        test.addProperty("guid", UUID.randomUUID().toString());
        test.add("questions", questions);
        server.list("tests").add(test);
        return attempt(server, request, test);
    }

    private static Object save(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject answer = entry(server, "testAnswers", request);
        answer.addProperty("answer", request.params.getOrDefault("answer", ""));
        answer.addProperty("timeTaken", AccountApi.parse(request.params.getOrDefault("timeTaken", "0")));
        return ApiServer.as(ApiServer.status(200, "Answer saved"), StatusMessage.class);
    }

    /** selectedValue 1 marks the question for review, 0 takes the mark off. */
    private static Object mark(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject mark = entry(server, "markedQuestions", request);
        boolean marked = !request.param("selectedValue").equals("0");
        if (!marked) {
            server.list("markedQuestions").remove(mark);
        }
        return ApiServer.as(ApiServer.status(200, marked ? "Marked for review" : "Removed from review"), StatusMessage.class);
    }

    /**
     * Records the attempt and drops the saved answers. Per question: the saved answer ("" when
     * none), its state (5 right, 55 wrong, 9 not answered), time taken in seconds and marked
     * ("1"/"0"). The score adds the marks of right answers and takes off the negative marks of
     * wrong ones.
     */
    private static Object end(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject test = find(server, "tests", "id", request.param("quizid"));
        String quizId = test.get("id").getAsString();
        List<JsonObject> answers = mine(server, "testAnswers", request, quizId);
        List<JsonObject> marks = mine(server, "markedQuestions", request, quizId);
        JsonArray results = new JsonArray();
        double score = 0;
        for (JsonElement id : test.getAsJsonArray("questions")) {
            JsonObject question = find(server, "questions", "id", id.getAsString());
            JsonObject result = new JsonObject();
            result.add("questionId", id);
            result.addProperty("answer", "");
            result.addProperty("timeTaken", 0);
            for (JsonObject answer : answers) {
                if (answer.get("questionId").equals(id)) {
                    result.add("answer", answer.get("answer"));
                    result.add("timeTaken", answer.get("timeTaken"));
                }
            }
            String answer = result.get("answer").getAsString();
            int state = answer.isEmpty() ? 9 : right(question, answer) ? 5 : 55;
            score += state == 5 ? question.get("marks").getAsDouble() : state == 55 ? -question.get("negative").getAsDouble() : 0;
            result.addProperty("state", state);
            result.addProperty("marked", marks.stream().anyMatch(mark -> mark.get("questionId").equals(id)) ? "1" : "0");
            results.add(result);
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userId", request.userId());
        attempt.addProperty("quizId", quizId);
        attempt.addProperty("score", score);
        attempt.addProperty("timeTaken", AccountApi.parse(request.params.getOrDefault("timeTaken", "0")));
        attempt.addProperty("date", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        attempt.add("questions", results);
        server.list("attempts").add(attempt);
        answers.forEach(server.list("testAnswers")::remove);
        return ApiServer.as(ApiServer.status(200, "Test submitted"), StatusMessage.class);
    }

    /** Grades as QuizPagerAdapter does: letters or text ignoring case, a number, a number in "low,high". */
    static boolean right(JsonObject question, String answer) {
        String key = question.get("answer").getAsString();
        try {
            switch (question.get("answerType").getAsInt()) {
                case 4:
                    return Double.parseDouble(answer) == Double.parseDouble(key);
                case 5:
                    double value = Double.parseDouble(answer);
                    return Double.parseDouble(key.split(",")[0]) <= value && value <= Double.parseDouble(key.split(",")[1]);
                default:
                    return answer.equalsIgnoreCase(key);
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Object report(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject report = new JsonObject();
        report.addProperty("userId", request.userId());
        report.add("questionId", find(server, "questions", "id", request.param("QuestionId")).get("id"));
        report.addProperty("message", request.param("ErrorMessage"));
        server.list("questionReports").add(report);
        return ApiServer.as(ApiServer.status(200, "Thank you for reporting"), StatusMessage.class);
    }

    /**
     * The forum post of a question, made in "forumPosts" on its first discussion with the
     * question's text. A blocked user is refused with blocked set.
     */
    private static Object discuss(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject question = find(server, "questions", "id", request.param("QuestionId"));
        JsonObject reply = ApiServer.status(200, "Question posted for discussion");
        if (request.user.has("blocked") && request.user.get("blocked").getAsBoolean()) {
            reply.addProperty("message", "You have been blocked from posting on the forum.");
            reply.addProperty("blocked", true);
            return ApiServer.as(reply, StatusMessage.class);
        }
        JsonObject post = null;
        for (JsonElement candidate : server.list("forumPosts")) {
            if (question.get("id").equals(candidate.getAsJsonObject().get("questionId"))) {
                post = candidate.getAsJsonObject();
            }
        }
        if (post == null) {
            post = new JsonObject();
            post.addProperty("postId", ForumApi.nextPostId(server));
            post.add("questionId", question.get("id"));
            post.addProperty("userId", request.userId());
            post.add("forumComment", question.get("ques"));
            server.list("forumPosts").add(post);
        }
        reply.add("forumId", post.get("postId"));
        return ApiServer.as(reply, StatusMessage.class);
    }
}
