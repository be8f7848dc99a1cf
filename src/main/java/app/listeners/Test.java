/*
 * A plain Serializable holder, so a whole test, questions included, can travel as one Intent
 * extra. The fields are final, but questions is a mutable list shared with whoever built the Test,
 * and each of its elements must be Serializable too.
 */
package app.listeners;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One test as TestActivity receives it (Intent extra "test"): its row id in the tests table, its
 * kind (the test_fill or test_fill_blank text), its title (the topic) and its questions (Idiom).
 */
public final class Test implements Serializable {
    public final int id;
    public final String name;
    public final String title;
    public final ArrayList questions;

    public Test(int id, String name, String title, ArrayList questions) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.questions = questions;
    }
}
