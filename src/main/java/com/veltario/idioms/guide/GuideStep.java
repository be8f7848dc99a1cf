/*
 * Lists every onboarding tooltip step and pairs each with a title and a message string resource.
 * GuideDataManager uses the constants as keys of its state map and reads both resources into the
 * tooltip it builds. The map is saved as JSON through Gson, which writes enum keys by constant
 * name, so renaming or removing a constant loses or orphans that step's saved seen flag. Steps are
 * grouped by screen: the intro lesson, the two exercise lessons, and the flashcard, vocabulary and
 * test fragments.
 */
package com.veltario.idioms.guide;

import com.veltario.idioms.R;

public enum GuideStep {

    // --- 1. Intro Sequence (Lesson 0) ---
    LESSON0_WORD(R.string.intro_word_title, R.string.intro_word_msg),
    LESSON0_MEANING(R.string.intro_meaning_title, R.string.intro_meaning_msg),
    LESSON0_EXAMPLE(R.string.intro_example_title, R.string.intro_example_msg),
    LESSON0_LONG_PRESS(R.string.intro_save_title, R.string.intro_save_msg),

    LESSON0_SKIP(R.string.intro_skip_title, R.string.intro_skip_msg),
    LESSON0_CONTINUE(R.string.intro_continue_title, R.string.intro_continue_msg),

    // --- 2. Exercise Example 1 (Lesson 1) ---
    LESSON1_QUESTION(R.string.ex_question_title, R.string.ex_question_msg),
    LESSON1_ANSWER(R.string.ex_answer_title, R.string.ex_answer_msg),
    LESSON1_CHECK(R.string.ex_check_title, R.string.ex_check_msg),

    // --- 3. Exercise Example 2 (Lesson 2) ---
    LESSON2_DESCRIPTION(R.string.ex2_desc_title, R.string.ex2_desc_msg),
    LESSON2_READ_QUESTION(R.string.ex2_read_title, R.string.ex2_read_msg),
    LESSON2_ANSWER(R.string.ex2_ans_title, R.string.ex2_ans_msg),
    LESSON2_TIP(R.string.ex2_tip_title, R.string.ex2_tip_msg),
    LESSON2_UNDO(R.string.ex2_undo_title, R.string.ex2_undo_msg),

    // --- 4. Fragment: Learn (Flashcards) ---
    LEARN_FRAGMENT_GOAL(R.string.learn_fragment_why_learn_title, R.string.learn_fragment_why_learn_msg),
    LEARN_FRAGMENT_FLASHCARD(R.string.flashcard_swipe_title, R.string.flashcard_swipe_msg),

    // --- 5. Fragment: Vocabulary (Creating & Using) ---
    VOCS_ENABLE_WORD(R.string.vocab_add_word_title, R.string.vocab_add_word_msg),
    /**
     * This step reuses the add-word title of VOCS_ENABLE_WORD and differs only in its message.
     */
    VOCS_ENABLE_LEVEL(R.string.vocab_add_word_title, R.string.vocab_add_level_msg),
    VOCS_OPEN_VOC(R.string.vocab_open_title, R.string.vocab_open_msg),

    // --- 6. Fragment: Test ---
    TEST_FRAGMENT_OPEN_TEST(R.string.test_open_title, R.string.test_open_msg),

    /**
     * The test steps have messages of their own, while the titles reuse the Lesson
     * 2 and Lesson 1 exercise titles.
     */
    TEST_QUESTION(R.string.ex2_read_title, R.string.test_question_msg),
    TEST_ANSWER(R.string.ex2_ans_title, R.string.test_answer_msg),
    TEST_CHECK(R.string.ex_check_title, R.string.test_check_msg),

    /**
     * The semicolon after the last constant ends the list before the fields and constructor.
     */
    TEST_SCORE(R.string.test_score_title, R.string.test_score_msg)
    ;

    /**
     * Both fields hold resource ids, not text; createGuide resolves them with Context.getString
     * each time a tooltip is built.
     */
    public final int titleRes;
    public final int messageRes;

    GuideStep(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }
}
