package com.valmerix.datamodels;

import java.util.Arrays;

/**
 * A test question with its options (HTML), key and solution, the user's earlier answer, and the
 * answer given in this session. answerType: 1 single choice, 2 multiple choice, 3 text, 4 number,
 * 5 number in a "low,high" range. state: 5 graded right, 55 graded wrong, 999/9999 marked for
 * review with/without an answer, 99/9 unmarked again.
 */
public class Question {
    private String id;
    private String quizId;
    private String qName;
    private int order;
    private String ques;
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private int answerType;
    private String answer;
    private String userAnswer;
    private String marks;
    private String negative;
    private String sol;
    private String avgTime;
    private String timeTaken;
    private int questionDifficultyLevel;
    private String marked;
    private int state;
    private double score;
    /**
     * The answer given in this session: the picked letters for choice questions, the typed text
     * for the others. Never null. Not part of the server's data.
     */
    private transient String answerString = "";

    public String getId() {
        return id;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getqName() {
        return qName;
    }

    public int getOrder() {
        return order;
    }

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public int getAnswerType() {
        return answerType;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public String getSol() {
        return sol;
    }

    public void setSol(String sol) {
        this.sol = sol;
    }

    public String getAvgTime() {
        return avgTime;
    }

    public void setAvgTime(String avgTime) {
        this.avgTime = avgTime;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public int getQuestionDifficultyLevel() {
        return questionDifficultyLevel;
    }

    public String getMarked() {
        return marked;
    }

    public void setMarked(String marked) {
        this.marked = marked;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getAnswerString() {
        return answerString;
    }

    /**
     * Adds a picked option letter. The letters are kept in alphabetical order, so picking C then
     * A gives "AC", the form of the key that grading compares with as a whole string.
     */
    public void markAnswer(String option) {
        if (!answerString.contains(option)) {
            char[] letters = (answerString + option).toCharArray();
            Arrays.sort(letters);
            answerString = new String(letters);
        }
    }

    public void unMarkAnswer(String option) {
        answerString = answerString.replace(option, "");
    }

    public void clearAnswers() {
        answerString = "";
    }

    /**
     * Stores the whole typed text as the answer of a text or number question.
     */
    public void editTextAnswer(String text) {
        answerString = text;
    }
}
