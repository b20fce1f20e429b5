/*
 * Checks that Question builds its answer string from letters marked in any order, from removed or
 * cleared marks, and from typed text.
 */
package com.valmerix.datamodels;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class QuestionTest {

    @Test
    public void answerStringKeepsPickedLettersInOrderAndTypedTextWhole() {
        // A question read from the server starts with no answer, never null.
        Question question = new Gson().fromJson("{\"id\":\"7\",\"answer\":\"AC\"}", Question.class);
        assertEquals("", question.getAnswerString());

        // Marking C, then A, then C again must give the same string as the stored answer "AC", so
        // letters come out in order and a repeated mark adds nothing.
        question.markAnswer("C");
        question.markAnswer("A");
        question.markAnswer("C");
        assertEquals(question.getAnswer(), question.getAnswerString());
        question.unMarkAnswer("A");
        assertEquals("C", question.getAnswerString());
        question.clearAnswers();
        assertEquals("", question.getAnswerString());

        // Typed text is kept whole, minus sign and decimal point included, rather than being
        // treated as letters.
        question.editTextAnswer("-2.5");
        assertEquals("-2.5", question.getAnswerString());
    }
}
