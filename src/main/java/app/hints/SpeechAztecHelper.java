/*
 * Groups several unrelated callbacks behind one class, whose kind field picks the behaviour of
 * resolveValue. It covers a lazily created singleton that owns a TextToSpeech engine and speaks
 * lowercased text, executor and media-source factories, a feature-check hook, flag lookups keyed
 * by kind, an Aztec symbol encoder and a length-prefixed Data Matrix segment encoder. speak reads
 * the static context and engine that getInstance sets, so getInstance must run first. The Aztec
 * encoder works in three stages: a search over encoder states finds a short token chain, the bits
 * are stuffed and fitted into a symbol size with check words, and the symbol is drawn and scaled
 * into a BitMatrix at least 200 modules wide.
 */
package app.hints;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import aztec.Encoder;
import aztec.HighLevelEncoder;
import aztec.State;
import aztec.Token;

import barcode.BarcodeWriter;
import barcode.EncodeHintType;
import barcode.ToStringFormatter;

import bits.BitArray;
import bits.BitMatrix;

import callbacks.ToggleCallback;

import com.facebook.w_2;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzre;
import com.google.android.gms.internal.measurement.zzrh;
import com.google.android.gms.internal.measurement.zzrk;
import com.google.android.gms.tasks.OnFailureListener;

import common.Component;

import datamatrix.DataEncoder;
import datamatrix.EncoderContext;

import events.EventListener;

import features.FeatureChecker;

import flags.Constants;
import flags.ModelSource;

import handlers.FeatureHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lifecycle.Lifecycle;

import media.ByteBufferMediaSource;
import media.MediaSourceInitializer;

import ordering.SwitchComparator;

import registry.Registrar;

import rpc.SharedResourceFactory;
import rpc.ThreadFactories;

import util.MathUtils;

import app.idioms.tasks.FeatureAction;
import app.idioms.tasks.FeatureTask;
import app.idioms.tasks.RemoteConfigProvider;

public final class SpeechAztecHelper implements Component, BarcodeWriter, DataEncoder, OnFailureListener, MediaSourceInitializer, SharedResourceFactory, Lifecycle, EventListener, ToggleCallback, ModelSource {
    /**
     * Created once by getInstance with kind 0, so resolveValue called on it falls to the default
     * branch.
     */
    public static SpeechAztecHelper instance;
    /**
     * Application context taken in getInstance; it stays null until then and is used for speak's
     * toast.
     */
    public static Context appContext;
    public static TextToSpeech tts;

    /**
     * While this is false, speak only shows a toast and never calls the engine.
     */
    public static boolean ttsReady;

    /**
     * Chooses the resolveValue branch; TASK_17 to TASK_29 are prebuilt instances, one per kind
     * from 17 to 29.
     */
    public final int kind;
    public static final SpeechAztecHelper TASK_17 = new SpeechAztecHelper(17);
    public static final SpeechAztecHelper TASK_18 = new SpeechAztecHelper(18);
    public static final SpeechAztecHelper TASK_19 = new SpeechAztecHelper(19);
    public static final SpeechAztecHelper TASK_20 = new SpeechAztecHelper(20);
    public static final SpeechAztecHelper TASK_21 = new SpeechAztecHelper(21);
    public static final SpeechAztecHelper TASK_22 = new SpeechAztecHelper(22);
    public static final SpeechAztecHelper TASK_23 = new SpeechAztecHelper(23);
    public static final SpeechAztecHelper TASK_24 = new SpeechAztecHelper(24);
    public static final SpeechAztecHelper TASK_25 = new SpeechAztecHelper(25);
    public static final SpeechAztecHelper TASK_26 = new SpeechAztecHelper(26);
    public static final SpeechAztecHelper TASK_27 = new SpeechAztecHelper(27);
    public static final SpeechAztecHelper TASK_28 = new SpeechAztecHelper(28);
    public static final SpeechAztecHelper TASK_29 = new SpeechAztecHelper(29);

    /**
     * Synchronized, so concurrent first calls create only one instance and one TextToSpeech; later
     * calls ignore their context argument and return the stored instance.
     */
    public static synchronized SpeechAztecHelper getInstance(Context context) {

        if (instance == null) {
            SpeechAztecHelper created = new SpeechAztecHelper(0);
            appContext = context.getApplicationContext();
            tts = new TextToSpeech(appContext, new TtsInitListener());
            instance = created;
        }

        return instance;
    }

    /**
     * Blank or null text is ignored, but only after the readiness check, so an unready engine
     * shows the toast even for empty text.
     */
    public static void speak(String text) {
        if (!ttsReady || tts == null) {
            Toast.makeText(appContext, "Text-to-Speech не инициализирован", Toast.LENGTH_SHORT).show();
            return;
        }

        if (text == null || text.trim().isEmpty()) {
            return;
        }

        // Stops any current utterance, and QUEUE_FLUSH below drops anything still queued, so only
        // this text plays.
        tts.stop();

        StringBuilder lowercased = new StringBuilder();
        // Example: "Break A Leg" becomes "break a leg " and trim removes the final space; runs of
        // spaces produce empty pieces, which keep the extra spaces.
        for (String word : text.split(" ")) {
            lowercased.append(word.toLowerCase()).append(" ");
        }

        tts.speak(lowercased.toString().trim(), TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public static final boolean isMainThread() {
        // Looper.myLooper() is null on a thread without a looper, which never equals the main
        // looper, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object newExecutor() {
        // A cached pool creates threads on demand and reuses idle ones; the factory names each
        // thread from the pattern with a counter.
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
    }

    @Override
    public void shutdownExecutor(Object obj) {
        ((ExecutorService) ((Executor) obj)).shutdown();
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // The cast throws ClassCastException when obj is not a ByteBuffer; the same holds in
        // setExtractorSource.
        ByteBuffer buffer = (ByteBuffer) obj;
        mediaMetadataRetriever.setDataSource(new ByteBufferMediaSource(buffer));
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        ByteBuffer buffer = (ByteBuffer) obj;
        mediaExtractor.setDataSource(new ByteBufferMediaSource(buffer));
    }

    @Override
    public void initAnalytics(boolean enabled) {
        // Nothing runs unless enabled is true and w_2.a() returns true; then four
        // FeatureChecker.check calls each get a numeric id and a task object built with 15.
        if (enabled) {
            HashSet set = com.facebook.g_2.a;
            if (w_2.a()) {
                FeatureChecker.check(6, new FeatureTask(15));
                FeatureChecker.check(5, new FeatureAction(15));
                FeatureChecker.check(7, new RemoteConfigProvider(15));
                FeatureChecker.check(10, new FeatureHandler(15));
            }
        }
    }

    @Override
    public Object resolveValue() {
        // Kinds 17 to 28 map to one library getter each; the (int) casts narrow those results so
        // they box as Integer.
        switch (this.kind) {
            case 17: {
                List list = Constants.FLAGS;
                return zzrk.zza();
            }
            case 18: {
                List list = Constants.FLAGS;
                return (int) zzpc.zzr();
            }
            case 19: {
                List list = Constants.FLAGS;
                return zzpc.zzL();
            }
            case 20: {
                List list = Constants.FLAGS;
                return zzpc.zzaf();
            }
            case 21: {
                List list = Constants.FLAGS;
                return zzpc.zzag();
            }
            case 22: {
                List list = Constants.FLAGS;
                return zzpc.zzH();
            }
            case 23: {
                List list = Constants.FLAGS;
                return (int) zzpc.zzu();
            }
            case 24: {
                List list = Constants.FLAGS;
                return zzpc.zzY();
            }
            case 25: {
                List list = Constants.FLAGS;
                return (int) zzpc.zzW();
            }
            case 26: {
                List list = Constants.FLAGS;
                return (int) zzpc.zzai();
            }
            case 27: {
                List list = Constants.FLAGS;
                return zzrh.zza();
            }
            case 28: {
                List list = Constants.FLAGS;
                return zzpl.zza();
            }
            // Kind 29 and every other kind land here, including 0 from getInstance and 12 from the
            // Registrar constructor, and the result is a Boolean.
            default: {
                boolean enabled = zzre.zza();
                return new Boolean(enabled);
            }
        }
    }

    @Override
    public BitMatrix encodeAztec(String contents, int format, EnumMap hints) {
        Charset charset = StandardCharsets.ISO_8859_1;
        EncodeHintType charsetHint = EncodeHintType.CHARACTER_SET;
        if (hints.containsKey(charsetHint)) {
            charset = Charset.forName(hints.get(charsetHint).toString());
        }
        EncodeHintType eccHint = EncodeHintType.ERROR_CORRECTION;
        int eccPercent = hints.containsKey(eccHint) ? Integer.parseInt(hints.get(eccHint).toString()) : 33;
        EncodeHintType layersHint = EncodeHintType.AZTEC_LAYERS;
        int userLayers = hints.containsKey(layersHint) ? Integer.parseInt(hints.get(layersHint).toString()) : 0;
        // Only format 1 is accepted; any other value throws, with the format's name in the
        // message.
        if (format != 1) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(ToStringFormatter.formatName(format)));
        }
        byte[] bytes = contents.getBytes(charset);
        HighLevelEncoder highLevelEncoder = new HighLevelEncoder(bytes);
        // The search keeps a list of candidate partial encodings, starting with the single initial
        // state. Each byte, or each byte pair, expands every candidate into its possible
        // continuations, and simplifyStates then prunes the list.
        List states = Collections.singletonList(State.INITIAL_STATE);
        int index = 0;
        byte[] text;
        int maxFullLayers;
        while (true) {
            text = highLevelEncoder.text;
            int length = text.length;
            maxFullLayers = 32;
            if (index >= length) {
                break;
            }
            int next = index + 1;
            // At the last byte nextChar is 0, which matches none of the pair partners, so a
            // trailing CR, comma, period or colon is encoded on its own.
            byte nextChar = next < text.length ? text[next] : 0;
            byte current = text[index];
            // CR LF, ". ", ", " and ": " have their own codes in punctuation mode
            int pairCode;
            if (current == '\r') {
                pairCode = nextChar == '\n' ? 2 : 0;
            } else if (current == ',') {
                pairCode = nextChar == ' ' ? 4 : 0;
            } else if (current == '.') {
                pairCode = nextChar == ' ' ? 3 : 0;
            } else if (current == ':') {
                pairCode = nextChar == ' ' ? 5 : 0;
            } else {
                pairCode = 0;
            }
            if (pairCode > 0) {
                // For a pair, each state may latch into mode 4, or shift into it for one code when
                // not already there. ". " and ", " can also be written as two mode 2 codes. A
                // state already in binary shift may instead extend it by both bytes.
                LinkedList newStates = new LinkedList<>();
                for (State state : (List<State>) states) {
                    State stateNoBinary = state.endBinaryShift(index);
                    newStates.add(stateNoBinary.latchAndAppend(4, pairCode));
                    if (state.mode != 4) {
                        newStates.add(stateNoBinary.shiftAndAppend(4, pairCode));
                    }
                    if (pairCode == 3 || pairCode == 4) {
                        // Example: for ". " pairCode is 3, so this path appends 13 and then 1 in
                        // mode 2.
                        newStates.add(stateNoBinary.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1));
                    }
                    if (state.binaryShiftByteCount > 0) {
                        newStates.add(state.addBinaryShiftChar(index).addBinaryShiftChar(next));
                    }
                }
                states = HighLevelEncoder.simplifyStates(newStates);
                // Moving index to next here, plus index++ at the end of the loop, consumes both
                // bytes of the pair.
                index = next;
            } else {
                LinkedList newStates = new LinkedList<>();
                for (State state : (List<State>) states) {
                    // Masking with 0xff turns a signed byte into 0 to 255 so it can index
                    // CHAR_MAP; an entry of 0 means the mode has no code for that byte.
                    char ch = (char) (text[index] & 0xff);
                    int mode = state.mode;
                    int[][] charMap = HighLevelEncoder.CHAR_MAP;
                    boolean charInCurrentTable = charMap[mode][ch] > 0;
                    int targetMode = 0;
                    State stateNoBinary = null;
                    int currentMode;
                    // Tries target modes 0 to 4 that have a code for the byte; endBinaryShift is
                    // computed at most once per state and shared by these options.
                    while (true) {
                        currentMode = state.mode;
                        if (targetMode > 4) {
                            break;
                        }
                        int charInMode = charMap[targetMode][ch];
                        if (charInMode > 0) {
                            if (stateNoBinary == null) {
                                stateNoBinary = state.endBinaryShift(index);
                            }
                            // A latch is added when the current mode lacks the byte, when staying
                            // in the current mode, or for mode 2 in every case; a latch to any
                            // other mode is skipped when the current mode already encodes the
                            // byte.
                            if (!charInCurrentTable || targetMode == currentMode || targetMode == 2) {
                                newStates.add(stateNoBinary.latchAndAppend(targetMode, charInMode));
                            }
                            // A one-character shift is offered only when the current mode lacks
                            // the byte and SHIFT_TABLE holds 0 or more for that mode pair.
                            if (!charInCurrentTable && HighLevelEncoder.SHIFT_TABLE[currentMode][targetMode] >= 0) {
                                newStates.add(stateNoBinary.shiftAndAppend(targetMode, charInMode));
                            }
                        }
                        targetMode++;
                    }
                    // An open binary shift is always extended, and binary shift is also offered
                    // when the current mode has no code for the byte; otherwise the latch to the
                    // current mode applies, so every state gets at least one continuation.
                    if (state.binaryShiftByteCount > 0 || charMap[currentMode][ch] == 0) {
                        newStates.add(state.addBinaryShiftChar(index));
                    }
                }
                states = HighLevelEncoder.simplifyStates(newStates);
            }
            index++;
        }
        // Picks one finished state by SwitchComparator(2) and closes any open binary shift at the
        // end of the text. Its tokens link backwards through previous, so addFirst puts them back
        // in input order.
        State minState = (State) Collections.min(states, new SwitchComparator(2));
        LinkedList symbols = new LinkedList<>();
        for (Token token = minState.endBinaryShift(text.length).token; token != null; token = token.previous) {
            symbols.addFirst(token);
        }
        // Each token appends its bits to bitArray, with the text bytes passed in.
        BitArray bitArray = new BitArray();
        Iterator iterator = symbols.iterator();
        while (iterator.hasNext()) {
            ((Token) iterator.next()).appendTo(bitArray, text);
        }
        int bitCount = bitArray.size;
        int compactSizeBase = 11;
        // eccBits sets aside room for check words, derived from the bit count, the percentage and
        // 11; totalSizeBits is the first size test each candidate symbol must pass.
        int eccBits = MathUtils.mulDivAdd(bitCount, eccPercent, 100, 11);
        int totalSizeBits = bitCount + eccBits;
        int[] wordSizes = Encoder.WORD_SIZE;
        boolean compact;
        int layers;
        int totalBitsInLayer;
        int wordSize;
        BitArray stuffedBits;
        search: {
            if (userLayers == 0) {
                // Pick the smallest symbol that holds the stuffed data plus error correction
                wordSize = 0;
                stuffedBits = null;
                // Candidates 0 to 3 are compact symbols with 1 to 4 layers and candidates 4 to 32
                // are full symbols with that many layers, so full symbols with 1 to 3 layers are
                // never picked here.
                for (int candidate = 0; candidate <= 32; candidate++) {
                    compact = candidate <= 3;
                    layers = compact ? candidate + 1 : candidate;
                    // Ring capacity examples: compact 1 layer gives (88 + 16) × 1 = 104 bits,
                    // compact 2 gives (88 + 32) × 2 = 240, and full 4 gives (112 + 64) × 4 = 704.
                    totalBitsInLayer = ((compact ? 88 : 112) + (layers << 4)) * layers;
                    if (totalSizeBits <= totalBitsInLayer) {
                        // Stuffing depends only on the word size, so it is redone only when a
                        // candidate uses a different size than the last one.
                        if (stuffedBits == null || wordSize != wordSizes[layers]) {
                            wordSize = wordSizes[layers];
                            stuffedBits = Encoder.stuffBits(bitArray, wordSize);
                        }
                        // Capacity is rounded down to whole words. A compact symbol also caps the
                        // data at 64 words, because its mode message stores the word count minus 1
                        // in 6 bits.
                        int usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize;
                        if ((!compact || stuffedBits.size <= wordSize << 6) && stuffedBits.size + eccBits <= usableBitsInLayers) {
                            break search;
                        }
                    }
                }
                // Reached when even 32 full layers cannot hold the data.
                throw new IllegalArgumentException("Data too large for an Aztec code");
            }
            // A negative layer count asks for a compact symbol
            compact = userLayers < 0;
            // Example: -3 asks for a compact 3-layer symbol and 10 for a full 10-layer symbol;
            // compact allows at most 4 layers and full at most 32.
            layers = Math.abs(userLayers);
            if (layers > (compact ? 4 : maxFullLayers)) {
                throw new IllegalArgumentException(ToStringFormatter.surround(userLayers, "Illegal value ", " for layers"));
            }
            totalBitsInLayer = ((compact ? 88 : 112) + (layers << 4)) * layers;
            wordSize = wordSizes[layers];
            int usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize;
            stuffedBits = Encoder.stuffBits(bitArray, wordSize);
            int stuffedSize = stuffedBits.size;
            // Unlike the automatic search, an explicit size that is too small throws instead of
            // growing.
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw new IllegalArgumentException("Data to large for user specified layer");
            }
            if (compact && stuffedSize > wordSize << 6) {
                throw new IllegalArgumentException("Data to large for user specified layer");
            }
        }
        // Check words fill the symbol up to totalBitsInLayer bits in words of wordSize bits; the
        // data word count goes into the mode message.
        BitArray messageBits = Encoder.generateCheckWords(stuffedBits, totalBitsInLayer, wordSize);
        int messageSizeInWords = stuffedBits.size / wordSize;
        BitArray modeMessage = new BitArray();
        BitArray modeMessageBits;
        // Compact stores layers - 1 in 2 bits and words - 1 in 6 bits, expanded with 4-bit check
        // words to 28 bits. Full stores them in 5 + 11 bits and expands to 40. Example: compact, 1
        // layer, 10 words writes 0 and then 9.
        if (compact) {
            modeMessage.appendBits(layers - 1, 2);
            modeMessage.appendBits(messageSizeInWords - 1, 6);
            modeMessageBits = Encoder.generateCheckWords(modeMessage, 28, 4);
        } else {
            modeMessage.appendBits(layers - 1, 5);
            modeMessage.appendBits(messageSizeInWords - 1, 11);
            modeMessageBits = Encoder.generateCheckWords(modeMessage, 40, 4);
        }
        // Side length before grid lines: compact 1 layer gives 11 + 4 = 15, and full 4 layers
        // gives 14 + 16 = 30.
        int baseMatrixSize = (!compact ? 14 : compactSizeBase) + (layers << 2);
        int[] alignmentMap = new int[baseMatrixSize];
        int matrixSize;
        if (compact) {
            // Compact symbols have no grid lines, so logical and matrix positions are the same.
            for (int k = 0; k < baseMatrixSize; k++) {
                alignmentMap[k] = k;
            }
            matrixSize = baseMatrixSize;
        } else {
            // Full symbols get a reference grid line every 15 modules from the center
            int origCenter = baseMatrixSize / 2;
            // Example, full 4 layers: base 30, origCenter 15, (14 / 15) × 2 = 0, so matrixSize is
            // 31 and center is 15. Positions 0..14 stay put and 15..29 map to 16..30, leaving
            // column 15 free for the central grid line. With 5 layers, base 34 gives matrixSize
            // 37, and k = 15 skips one more module for the next line.
            matrixSize = (origCenter - 1) / 15 * 2 + (baseMatrixSize + 1);
            int center = matrixSize / 2;
            for (int k = 0; k < origCenter; k++) {
                int newOffset = k / 15 + k;
                alignmentMap[origCenter - k - 1] = center - newOffset - 1;
                alignmentMap[origCenter + k] = newOffset + center + 1;
            }
        }
        BitMatrix matrix = new BitMatrix(matrixSize, matrixSize);
        int rowOffset = 0;
        // Rings are drawn from the outside in, each two modules thick, with rowSize modules per
        // side. Each side takes rowSize × 2 bits, so a ring uses rowSize × 8. Example: compact 1
        // layer has rowSize 13 and uses 104 bits, its full capacity; full 4 layers gives 28, 24,
        // 20 and 16, so 88 × 8 = 704.
        for (int layer = 0; layer < layers; layer++) {
            int rowSize = ((layers - layer) << 2) + (compact ? 9 : 12);
            for (int column = 0; column < rowSize; column++) {
                int columnOffset = column << 1;
                for (int k = 0; k < 2; k++) {
                    // The four tests fill the ring's sides in turn at bit offsets 0, 2, 4 and 6 ×
                    // rowSize within the ring; alignmentMap turns logical positions into matrix
                    // positions that skip grid lines.
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        int layerOffset = layer << 1;
                        matrix.set(alignmentMap[layerOffset + k], alignmentMap[layerOffset + column]);
                    }
                    if (messageBits.get((rowSize << 1) + rowOffset + columnOffset + k)) {
                        int layerOffset = layer << 1;
                        matrix.set(alignmentMap[layerOffset + column], alignmentMap[baseMatrixSize - 1 - layerOffset - k]);
                    }
                    if (messageBits.get((rowSize << 2) + rowOffset + columnOffset + k)) {
                        int edge = baseMatrixSize - 1 - (layer << 1);
                        matrix.set(alignmentMap[edge - k], alignmentMap[edge - column]);
                    }
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        int layerOffset = layer << 1;
                        matrix.set(alignmentMap[baseMatrixSize - 1 - layerOffset - column], alignmentMap[layerOffset + k]);
                    }
                }
            }
            rowOffset += rowSize << 3;
        }
        // Mode message bits circle the bullseye. Compact puts 7 per side at distance 5 from the
        // center, and full puts 10 per side at distance 7. On the last two sides the bits are read
        // backwards; in full symbols, k / 5 skips the central grid module after the fifth bit.
        int center = matrixSize / 2;
        if (compact) {
            for (int k = 0; k < 7; k++) {
                int offset = center - 3 + k;
                if (modeMessageBits.get(k)) {
                    matrix.set(offset, center - 5);
                }
                if (modeMessageBits.get(k + 7)) {
                    matrix.set(center + 5, offset);
                }
                if (modeMessageBits.get(20 - k)) {
                    matrix.set(offset, center + 5);
                }
                if (modeMessageBits.get(27 - k)) {
                    matrix.set(center - 5, offset);
                }
            }
        } else {
            for (int k = 0; k < 10; k++) {
                int offset = k / 5 + (center - 5 + k);
                if (modeMessageBits.get(k)) {
                    matrix.set(offset, center - 7);
                }
                if (modeMessageBits.get(k + 10)) {
                    matrix.set(center + 7, offset);
                }
                if (modeMessageBits.get(29 - k)) {
                    matrix.set(offset, center + 7);
                }
                if (modeMessageBits.get(39 - k)) {
                    matrix.set(center - 7, offset);
                }
            }
        }
        if (compact) {
            // The bullseye radius matches the mode-message distance used above: 5 for compact, 7
            // for full.
            Encoder.drawBullsEye(matrix, center, 5);
        } else {
            Encoder.drawBullsEye(matrix, center, 7);
            int k = 0;
            int gridOffset = 0;
            // k counts logical modules in steps of 15 while gridOffset steps 16 in matrix
            // coordinates, matching the module alignmentMap skips. Each line sets every second
            // module, starting from the center's parity.
            while (k < baseMatrixSize / 2 - 1) {
                for (int m = center & 1; m < matrixSize; m += 2) {
                    int low = center - gridOffset;
                    matrix.set(low, m);
                    int high = center + gridOffset;
                    matrix.set(high, m);
                    matrix.set(m, low);
                    matrix.set(m, high);
                }
                k += 15;
                gridOffset += 16;
            }
        }
        // Scale the symbol up to at least 200x200 and center it
        int inputWidth = matrix.width;
        // Example: a 31 × 31 symbol gives multiple 200 / 31 = 6, so it fills 186 pixels with (200
        // - 186) / 2 = 7 pixels of padding on each side; symbols wider than 200 keep their size at
        // multiple 1.
        int outputWidth = Math.max(200, inputWidth);
        int inputHeight = matrix.height;
        int outputHeight = Math.max(200, inputHeight);
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int outputY = (outputHeight - inputHeight * multiple) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int inputY = 0;
        while (inputY < inputHeight) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    // Each set module becomes a block of multiple × multiple pixels.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        return output;
    }

    /**
     * Writes the remaining characters as one length-prefixed segment, with each codeword offset by
     * a value derived from its position.
     */
    @Override
    public void encodeAscii(EncoderContext context) {
        StringBuilder sb = new StringBuilder();
        // Placeholder for the length field
        sb.append((char) 0);
        // Copies characters until a_2.Q on the message at the new position returns something other
        // than 5; then newEncoding becomes 0 and copying stops.
        while (context.hasMoreCharacters()) {
            sb.append(context.getCurrentChar());
            int pos = ++context.pos;
            if (android.support.v4.media.session.a_2.Q(context.msg, pos, 5) != 5) {
                context.newEncoding = 0;
                break;
            }
        }
        int length = sb.length() - 1;
        StringBuilder codewords = context.codewords;
        // length2 counts the existing codewords, the segment and one prefix char; updateSymbolInfo
        // sizes the symbol for that total.
        int length2 = codewords.length() + length + 1;
        context.updateSymbolInfo(length2);
        boolean mustPad = context.symbolInfo.dataCapacity - length2 > 0;
        // The prefix is filled in only when more characters follow or the symbol has spare
        // capacity; otherwise it stays 0. Example: 100 chars write 100, while 300 chars write (300
        // / 250) + 249 = 250 and then 300 % 250 = 50; more than 1555 throws.
        if (context.hasMoreCharacters() || mustPad) {
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else {
                if (length > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: ".concat(String.valueOf(length)));
                }
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            }
        }
        int length3 = sb.length();
        for (int position = 0; position < length3; position++) {
            char charAt3 = sb.charAt(position);
            // With an empty codewords buffer the offset is 1 × 149 % 255 + 1 = 150, so char 10
            // writes 160 and char 120 writes 270 - 256 = 14.
            int value = (codewords.length() + 1) * 149 % 255 + 1 + charAt3;
            if (value > 255) {
                value -= 256;
            }
            context.writeCodeword((char) value);
        }
    }

    public SpeechAztecHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The registrar is not read; kind 12 sends resolveValue to its default branch.
     */
    public SpeechAztecHelper(Registrar registrar) {
        this.kind = 12;
    }
}
