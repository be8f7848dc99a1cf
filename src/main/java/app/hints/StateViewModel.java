package app.hints;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ads2.AccountStore;
import app.idioms.tasks.ProgressStatsTask;
import app.stats.IdiomsData;
import app.stats.IdiomsProgress;

import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.veltario.idioms.R;

public class StateViewModel extends ViewModel {

	/**
	 * The progress the stats screen shows; a new value arrives after each rebuild. Held by a
	 * ViewModel, it survives configuration changes.
	 */
	public final MutableLiveData<IdiomsProgress> progress = new MutableLiveData<>();

	/**
	 * Rebuilds IdiomsProgress from the databases in the background; progress then gets the
	 * result.
	 */
	public void requestState(Context context) {
		ProgressStatsTask task = new ProgressStatsTask(context.getApplicationContext());
		task.result = progress;
		task.execute();
	}

	public void resetUserActivities(Context context, AccountStore store, Consumer<Integer> onResult) {
		resetUserActivities(context, store, onResult, null);
	}

	/**
	 * Clears the learning progress and test results, then rebuilds the stats. With an account the
	 * password is checked first; a wrong one leaves everything as it was, the right one also
	 * removes the account's cloud copy. onResult, when given,
	 * gets the message to show.
	 */
	public void resetUserActivities(Context context, AccountStore store, Consumer<Integer> onResult, String password) {
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		if (store.hasAccount() && user != null) {
			user.reauthenticate(EmailAuthProvider.getCredential(user.getEmail(), password == null ? "" : password))
					.addOnCompleteListener(task -> {
						if (task.isSuccessful()) {
							// The account's cloud copy goes too, or the next download brings it back.
							FirebaseFirestore.getInstance().collection("idioms").document("userId_" + user.getUid()).delete();
							clearProgress(context);
						}
						if (onResult != null) {
							onResult.accept(task.isSuccessful() ? R.string.reset_progress_done : R.string.reset_progress_wrong_password);
						}
					});
			return;
		}
		clearProgress(context);
		if (onResult != null) {
			onResult.accept(R.string.reset_progress_done);
		}
	}

	private void clearProgress(Context context) {
		IdiomsDatabaseHelper progressDb = new IdiomsDatabaseHelper(context, "idioms_words_progress.db", 1);
		SQLiteDatabase db = progressDb.getWritableDatabase();
		ContentValues words = new ContentValues();
		words.put("is_learning", 1);
		words.put("repeat_calc", 0);
		words.put("first_repeat_date", 0);
		words.put("next_repeat_date", 0);
		words.put("mastered_date", 0);
		db.update("table_words_progress", words, null, null);
		progressDb.close();
		// Idioms waiting for a repeat belong to the cleared progress too.
		IdiomsData.loadData(context);
		IdiomsData.instance.answers.clear();
		IdiomsData.instance.records.clear();
		IdiomsData.saveData(context);
		IdiomsDatabaseHelper testsDb = new IdiomsDatabaseHelper(context, "idioms_tests.db", 1);
		ContentValues tests = new ContentValues();
		for (String column : new String[]{"first_time", "last_time", "test_time", "score", "questions", "right_answers", "right_answers_in_row", "speed"}) {
			tests.put(column, 0);
		}
		testsDb.getWritableDatabase().update("tests", tests, null, null);
		testsDb.close();
		requestState(context);
	}
}
