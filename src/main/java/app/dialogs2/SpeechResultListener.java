/*
 * Checks a spoken answer against the expected text of a SpeechInputDialog. When recognition is
 * ready, it puts a listening hint in the input field. On results, it normalizes both strings,
 * applies a length gate, splits each into two or three chunks and scores each chunk pair by string
 * similarity. The field shows the expected text with state style 1 only when every chunk scores at
 * least 0.85; otherwise it shows what was heard with style 2. The other recognizer callbacks do
 * nothing.
 */
package app.dialogs2;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class SpeechResultListener implements RecognitionListener {
    public final SpeechInputDialog host;

    public SpeechResultListener(SpeechInputDialog host) {
        this.host = host;
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        String listening = host.context.getResources().getString(R.string.speech_listening);
        host.inputField.setHint(listening);
    }

    @Override
    public void onResults(Bundle results) {
        // Only the first candidate is used, and a null list leaves the field unchanged.
        ArrayList data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (data != null) {
            String text = (String) data.get(0);
            // Both sides are trimmed, stripped of every non-letter (including spaces, digits and
            // punctuation) and lowercased, so only letters are compared.
            String expected = host.text.trim().replaceAll("[^\\p{L}]", "").toLowerCase();
            String actual = text.trim().replaceAll("[^\\p{L}]", "").toLowerCase();
            // The heard text may be at most 3 letters shorter than the expected text. For example,
            // breakaleg has 9 letters, so 6 or more pass; an expected text of 3 letters or fewer,
            // or any longer heard text, always passes.
            if (actual.length() >= expected.length() - 3) {

                int partCount;
                // The chunk count depends on the raw text length, spaces included: 24 or more
                // characters give 3 chunks.
                if (host.text.length() > 23) {
                    partCount = 3;
                } else {
                    partCount = 2;
                }
                // Each side uses its own chunk size, which is its normalized length divided by
                // partCount; for example, 10 letters in 3 parts gives a size of 3.
                String[] expectedParts = SpeechInputDialog.splitIntoChunks(expected.length() / partCount, expected);
                String[] actualParts = SpeechInputDialog.splitIntoChunks(actual.length() / partCount, actual);
                double[] scores = new double[partCount];

                // Jaro-Winkler similarity of each pair of parts
                for (int i = 0; i < scores.length; ++i) {
                    String part1 = expectedParts[i];
                    String part2 = actualParts[i];

                    // A missing chunk raises IllegalArgumentException out of this callback.
                    if (part1 != null && part2 != null) {
                        String shorter;
                        String longer;
                        if (part1.length() <= part2.length()) {
                            shorter = part1;
                            longer = part2;
                        } else {
                            shorter = part2;
                            longer = part1;
                        }

                        // A character may pair only with one up to range positions away; when the
                        // longer part has 6 characters, range is 2.
                        int range = Math.max(longer.length() / 2 - 1, 0);
                        int[] matches = new int[shorter.length()];
                        Arrays.fill(matches, -1);
                        boolean[] longerFlags = new boolean[longer.length()];
                        int common = 0;

                        int i1;
                        for (i1 = 0; i1 < shorter.length(); ++i1) {
                            char ch = shorter.charAt(i1);
                            int j = Math.max(i1 - range, 0);

                            for (int end = Math.min(i1 + range + 1, longer.length()); j < end; ++j) {
                                // Each character of the longer part can be claimed once, by the
                                // first character of the shorter part that finds it while scanning
                                // left to right.
                                if (!longerFlags[j] && ch == longer.charAt(j)) {
                                    matches[i1] = j;
                                    longerFlags[j] = true;
                                    ++common;
                                    break;
                                }
                            }
                        }

                        char[] shorterMatch = new char[common];
                        char[] longerMatch = new char[common];

                        int index = 0;
                        int t;
                        for (i1 = 0; i1 < shorter.length(); ++i1) {
                            if (matches[i1] != -1) {
                                shorterMatch[index] = shorter.charAt(i1);
                                ++index;
                            }
                        }

                        index = 0;

                        // The matched characters are collected in each string's own order, and
                        // every position where the two sequences differ counts as half a
                        // transposition.
                        for (t = 0; t < longer.length(); ++t) {
                            if (longerFlags[t]) {
                                longerMatch[index] = longer.charAt(t);
                                ++index;
                            }
                        }

                        int transpositions = 0;

                        for (t = 0; t < common; ++t) {
                            if (shorterMatch[t] != longerMatch[t]) {
                                ++transpositions;
                            }
                        }

                        int prefix = 0;

                        // The prefix counts the whole shared start, up to the shorter length, with
                        // no cap.
                        for (t = 0; t < shorter.length() && part1.charAt(t) == part2.charAt(t); ++t) {
                            ++prefix;
                        }

                        int[] counts = new int[]{common, transpositions / 2, prefix, longer.length()};
                        double matched = counts[0];
                        double value = 0.0;
                        Double score;
                        if (matched == 0.0) {
                            score = value;
                        } else {
                            // This is the mean of matched/len1, matched/len2 and (matched -
                            // transpositions)/matched.
                            value = matched / (double) part1.length() + matched / (double) part2.length() + (matched - (double) counts[1]) / matched;
                            value /= 3.0;
                            // The prefix boost applies only when the base value is at least 0.7,
                            // with a weight of min(0.1, 1/longer length). For example, abcdef
                            // against abdcef gives 6 matches and 1 transposition, so the base
                            // value is 0.944; a prefix of 2 adds 0.1·2·0.056, about 0.011, and the
                            // result rounds to 0.96.
                            if (!(value < 0.7)) {
                                value += Math.min(0.1, 1.0 / (double) counts[3]) * (double) counts[2] * (1.0 - value);
                            }

                            // Rounding to two decimals happens before the 0.85 threshold, so a raw
                            // value of 0.848 becomes 0.85 and passes.
                            score = Math.round(value * 100.0) / 100.0;
                        }

                        scores[i] = score;
                    } else {
                        throw new IllegalArgumentException("Strings must not be null");
                    }
                }

                int i1 = 0;

                // Passes only when every score is at least 0.85; the first lower score breaks out
                // to the failure path below.
                while (true) {
                    if (i1 >= partCount) {
                        // Shows host.text, the unnormalized expected answer, rather than what was
                        // heard.
                        host.inputField.setText(host.text);
                        host.setStateStyle(1);
                        return;
                    }

                    if (scores[i1] < 0.85) {
                        break;
                    }

                    ++i1;
                }
            }

            // Reached when the length gate fails or when any chunk scores below 0.85.
            host.inputField.setText(text);
            host.setStateStyle(2);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }
}
