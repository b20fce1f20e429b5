package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.AttemptQuiz;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.QuizResult;

import java.util.List;

/**
 * Part of the backend stand-in (see ApiServer): the result and solutions of the caller's latest
 * ended attempt of a test (the "attempts" TestApi records), and the questions they marked for
 * review in it.
 */
final class ResultApi {

    private ResultApi() {
    }

    static void register(ApiServer server) {
        server.on("Test_Result", request -> result(server, request));
        server.on("Test_Solutions", request -> solutions(server, request));
        server.on("Test_Solutions_PerQuestion", request -> solution(server, request.param("QuestionId")));
        server.on("Test_MarkedForReview_Quiz", request -> marked(server, request));
    }

    private static JsonObject latest(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        List<JsonObject> attempts = TestApi.mine(server, "attempts", request, request.param("quizid"));
        if (attempts.isEmpty()) {
            throw new ApiServer.ApiException(404, "You have not ended this test yet");
        }
        return attempts.get(attempts.size() - 1);
    }

    private static boolean isMarked(ApiServer server, ApiServer.Request request, String quizId, JsonElement questionId) {
        return TestApi.mine(server, "markedQuestions", request, quizId).stream()
                .anyMatch(mark -> mark.get("questionId").equals(questionId));
    }

    /** The score, full marks and how many questions were right, wrong or left. */
    private static Object result(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject attempt = latest(server, request);
        JsonObject result = new JsonObject();
        int[] states = new int[3];
        double maxScore = 0;
        for (JsonElement answered : attempt.getAsJsonArray("questions")) {
            int state = answered.getAsJsonObject().get("state").getAsInt();
            states[state == 5 ? 0 : state == 55 ? 1 : 2]++;
            maxScore += TestApi.find(server, "questions", "id",
                    answered.getAsJsonObject().get("questionId").getAsString()).get("marks").getAsDouble();
        }
        result.add("score", attempt.get("score"));
        result.addProperty("maxScore", maxScore);
        result.addProperty("correct", states[0]);
        result.addProperty("incorrect", states[1]);
        result.addProperty("notAttempted", states[2]);
        return ApiServer.as(result, QuizResult.class);
    }

    /**
     * One row per question in test order: the caller's answer, its state, time taken in
     * milliseconds and whether it is marked. The question itself comes with Test_Solutions_PerQuestion.
     */
    private static Object solutions(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        JsonObject attempt = latest(server, request);
        JsonArray rows = new JsonArray();
        for (JsonElement element : attempt.getAsJsonArray("questions")) {
            JsonObject answered = element.getAsJsonObject();
            JsonObject question = TestApi.find(server, "questions", "id", answered.get("questionId").getAsString());
            JsonObject row = new JsonObject();
            row.add("id", question.get("id"));
            row.addProperty("order", rows.size() + 1);
            row.add("answerType", question.get("answerType"));
            row.add("answer", question.get("answer"));
            row.add("questionDifficultyLevel", question.get("questionDifficultyLevel"));
            row.add("userAnswer", answered.get("answer"));
            row.add("state", answered.get("state"));
            row.addProperty("timeTaken", String.valueOf(answered.get("timeTaken").getAsLong() * 1000));
            row.addProperty("marked", isMarked(server, request, attempt.get("quizId").getAsString(), question.get("id")) ? "1" : "0");
            rows.add(row);
        }
        return ApiServer.as(rows, Question[].class);
    }

    /** A question with its options, marks, solution and the average time all attempts took on it. */
    private static Object solution(ApiServer server, String questionId) throws ApiServer.ApiException {
        JsonObject question = TestApi.find(server, "questions", "id", questionId).deepCopy();
        long total = 0;
        int count = 0;
        for (JsonElement attempt : server.list("attempts")) {
            for (JsonElement answered : attempt.getAsJsonObject().getAsJsonArray("questions")) {
                if (answered.getAsJsonObject().get("questionId").getAsString().equals(questionId)) {
                    total += answered.getAsJsonObject().get("timeTaken").getAsLong();
                    count++;
                }
            }
        }
        question.addProperty("avgTime", count == 0 ? "0" : total / count + "s");
        return ApiServer.as(question, Question.class);
    }

    /** The caller's marked questions of the test, each whole, with their answer from the latest attempt. */
    private static Object marked(ApiServer server, ApiServer.Request request) throws ApiServer.ApiException {
        String quizId = request.param("quizid");
        JsonObject test = TestApi.find(server, "tests", "id", quizId);
        List<JsonObject> attempts = TestApi.mine(server, "attempts", request, quizId);
        JsonArray questions = new JsonArray();
        for (JsonObject mark : TestApi.mine(server, "markedQuestions", request, quizId)) {
            JsonObject question = TestApi.find(server, "questions", "id", mark.get("questionId").getAsString()).deepCopy();
            question.addProperty("quizId", quizId);
            question.add("qName", test.get("title"));
            question.addProperty("userAnswer", "");
            question.addProperty("state", 9);
            for (JsonObject attempt : attempts) {
                for (JsonElement answered : attempt.getAsJsonArray("questions")) {
                    if (answered.getAsJsonObject().get("questionId").equals(question.get("id"))) {
                        question.add("userAnswer", answered.getAsJsonObject().get("answer"));
                        question.add("state", answered.getAsJsonObject().get("state"));
                    }
                }
            }
            questions.add(question);
        }
        JsonObject reply = new JsonObject();
        reply.add("test", test);
        reply.add("questions", questions);
        return ApiServer.as(reply, AttemptQuiz.class);
    }
}
