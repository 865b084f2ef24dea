/*
 * Turns encoded strings back into text using one of six single-shift decoders or four two-shift
 * transforms, each picked by using a char flag as an index into a seed-shuffled list. initTables
 * builds and shuffles both lists lazily and only once, so setSeed must run before the first decode
 * or transform call to change which flag maps to which scheme. Each scheme reads the input value
 * by value, looks up a CodeRange, maps the value through decode, adds or subtracts an amount that
 * grows by one per position, and maps it back through encode. The public entry points intern their
 * result and return an empty string when the flag is out of range or a scheme throws.
 */
package app.tables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Decodes strings by shifting each code point within its range. The scheme is picked
 * from seed-shuffled tables by a flag character.
 */
public class StringDecoder {

    /**
     * Holds the four transforms in the order left by the seeded shuffle in initTables. It is null
     * until initTables first runs, and transformWith indexes it directly with the encodingFlags
     * char.
     */
    private static ArrayList<BaseTransform> transforms;
    /**
     * These mutable statics appear only in the parity expressions in this class. Multiplying state
     * by state plus one multiplies two consecutive ints, and the product is even even after int
     * overflow. While one stays 1 and two stays 2, each such expression here yields zero.
     */
    public static int one = 1;
    public static int two = 2;
    /**
     * Holds the six decoders, shuffled with the same seed as the transforms. A flag char is used
     * as the list index, so only the values 0 through 5 select a decoder.
     */
    private static ArrayList<BaseDecoder> decoders;
    public static int state;
    /**
     * As a static int this starts at zero, which equals the zero that the parity products give. So
     * the branches guarded by a comparison with it leave state and expected unchanged.
     */
    public static int expected;
    /**
     * Seed for both shuffles in initTables. It is 12 unless setSeed replaces it before the tables
     * are built.
     */
    private static int seed;
    /**
     * True until initTables has built the lists. It is read and cleared only inside the
     * synchronized initTables.
     */
    private static boolean tablesPending;

    static {
        // Runs once when the class loads. 99 times 100 is even, so the check below compares zero
        // with the default expected of zero.
        state = 99;
        if ((StringDecoder.state + StringDecoder.one) * StringDecoder.state % StringDecoder.two != StringDecoder.expected) {
            StringDecoder.state = 87;
            StringDecoder.expected = constantThirtyFour();
        }
        // Default shuffle seed. setSeed can replace it, but only before the first decode or
        // transform call builds the tables.
        seed = 12;
        // Marks the tables as not yet built, so the first call to decodeChars or transformWith
        // builds them.
        tablesPending = true;
        if ((StringDecoder.state + StringDecoder.one) * StringDecoder.state % StringDecoder.two != StringDecoder.expected) {
            StringDecoder.state = StringDecoder.constantThirtyFour();
            StringDecoder.expected = StringDecoder.constantThirtyFour();
        }
    }

    /**
     * These return fixed values that the parity checks in this class use in place of literals.
     */
    public static int constantZero() {
        return 0;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantThirtyFour() {
        return 34;
    }

    /**
     * Instances carry no state of their own. Construction only runs parity switches on the shared
     * statics, and because state times one plus state is even, case 0 is taken both times.
     */
    public StringDecoder() {
        switch (state * (one + state) % two) {
            case 0:
                break;
            default:
                state = constantThirtyFour();
                one = 31;
        }
        switch (state * (one + state) % two) {
            case 0:
                break;
            default:
                state = 89;
                one = constantThirtyFour();
        }
    }

    /**
     * Builds both scheme lists on the first call only. The method is synchronized, so two threads
     * making their first call cannot both build and shuffle the lists; later calls see
     * tablesPending false and return at once.
     */
    private static synchronized void initTables() {
        if (tablesPending) {
            tablesPending = false;
            // The order of the adds below, together with the seed, fixes which flag value reaches
            // which decoder. Reordering, removing or inserting an entry changes the meaning of
            // every flag already in use. The capacity of 7 only presizes the list; six entries are
            // added.
            decoders = new ArrayList<BaseDecoder>(7);
            transforms = new ArrayList<BaseTransform>(4);
            decoders.add(new PairDecoder());
            decoders.add(new SumDecoder());
            decoders.add(new AlternatingDecoder());
            decoders.add(new RunningDecoder());
            decoders.add(new DoubleOffsetDecoder());
            decoders.add(new OffsetDecoder());

            // Transforms are added in this order and then shuffled. With four entries, only flags
            // 0 through 3 are valid in transformWith.
            transforms.add(new IndexDecoder());
            transforms.add(new StrideDecoder());
            transforms.add(new UnshiftDecoder());
            // state times one plus state is even, so case 0 breaks and state and expected keep
            // their values.
            switch (state * (one + state) % two) {
                case 0:
                    break;
                default:
                    state = constantThirtyFour();
                    expected = 58;
            }
            transforms.add(new ShiftDecoder());

            /* Shuffle the decoders so they are assigned different flag values given
             * the seed value
             */
            Collections.shuffle(decoders, new Random(seed));
            // A second Random with the same seed gives the transform shuffle its own reproducible
            // sequence. The result does not depend on how many draws the decoder shuffle used,
            // because that shuffle had its own Random.
            Random random = new Random(seed);
            if ((state + one) * state % constantTwo() != expected) {
                state = 48;
                expected = 98;
            }
            // A shuffle driven by a Random built from a given seed gives the same order for the
            // same seed and list size. Encoded data stays readable only while both the seed and
            // the list contents match what the encoder used.
            Collections.shuffle(transforms, random);
        }
    }

    /**
     * Sets the shuffle seed; it only takes effect if called before the tables are
     * first built. Values outside 0..128 are replaced by 0.
     */
    public static void setSeed(int seed) {
        // For example, 200 and -1 both become 0, while 0 through 128 are kept as given.
        StringDecoder.seed = (seed > 128 || seed < 0) ? 0 : seed;
        // check is the even product taken modulo two, so zero. It is compared with expected as it
        // stood before the switch below, and both are zero, so the final branch is not taken.
        int check = (state + constantOne()) * state % two;
        int previousExpected = expected;
        switch (state * (one + state) % two) {
            case 0:
                break;
            default:
                state = StringDecoder.constantThirtyFour();
                expected = 29;
        }
        if (check != previousExpected) {
            state = StringDecoder.constantThirtyFour();
            expected = StringDecoder.constantThirtyFour();
        }
    }

    /**
     * Entry point for the single-shift schemes. It delegates to decodeChars and interns the
     * result, so equal decoded strings share one instance; the empty string returned on failure is
     * interned too.
     */
    public static String decode(String input, char shift, char encodingFlags) {
        // state times one plus state is even, so the outer switch breaks and control reaches the
        // final return.
        switch (state * (one + state) % two) {
            case 0:
                break;
            default:
                state = constantThirtyFour();
                expected = 7;
                switch (state * (one + state) % two) {
                    case 0:
                        return StringDecoder.decodeChars(input, shift, encodingFlags).intern();

                    default:
                        StringDecoder.state = StringDecoder.constantThirtyFour();
                        StringDecoder.expected = StringDecoder.constantThirtyFour();
                }

        }
        return StringDecoder.decodeChars(input, shift, encodingFlags).intern();
    }

    /**
     * Decodes with the scheme that encodingFlags selects; returns an empty string on any failure.
     */
    public static String decodeChars(String input, char shift, char encodingFlags) {
        // Ensures the lists exist before they are indexed. The seed in force at this first call
        // fixes the flag mapping for the life of the class.
        initTables();
        BaseDecoder decoder;
        Character shiftValue;
        try {
            // The char widens to an int index. A flag of 6 or more makes get throw
            // IndexOutOfBoundsException, which the catch below turns into an empty result.
            decoder = decoders.get(encodingFlags);
            // The shift is boxed here and unboxed again when it is passed to applyTo, which takes
            // a char.
            shiftValue = new Character(shift);
        } catch (Exception e) {
            return new String("");
        }
        if ((StringDecoder.state + StringDecoder.one) * StringDecoder.state % StringDecoder.two != StringDecoder.expected) {
            StringDecoder.state = StringDecoder.constantThirtyFour();
            StringDecoder.expected = 32;
        }
        String answer;
        try {
            // Any exception from the scheme becomes an empty string instead of propagating. This
            // includes a null input failing at input.length() and new String(int[],int,int)
            // rejecting an invalid code point.
            answer = decoder.applyTo(input, shiftValue);
        } catch (Exception e) {
            return new String("");
        }
        switch (state * (one + state) % two) {
            case 0:
                break;
            default:
                state = 18;
                expected = 51;
        }
        return answer;
    }

    /**
     * Counterpart of decode for the two-shift transforms. position and additionalInformation are
     * passed through as offset1 and offset2, and the result is interned.
     */
    public static String decodeText(String input, char position, char additionalInformation, char encodingFlags) {
        // 35 times 34 is 1190, which is even, so this compares zero with expected.
        if ((constantThirtyFour() + constantOne()) * constantThirtyFour() % two != expected) {
            state = 27;
            expected = StringDecoder.constantThirtyFour();
            if ((StringDecoder.constantThirtyFour() + StringDecoder.constantOne()) * StringDecoder.constantThirtyFour() % two != expected) {
                StringDecoder.state = StringDecoder.constantThirtyFour();
                StringDecoder.expected = 42;
            }
        }
        return transformWith(input, position, additionalInformation, encodingFlags).intern();
    }

    /**
     * Applies the transform that encodingFlags selects; returns an empty string on any failure.
     */
    public static String transformWith(String input, char position, char additionalInformation, char encodingFlags) {
        // Builds the lists on first use, in the same way as decodeChars.
        initTables();
        BaseTransform answer = null;
        boolean found;
        try {
            // Only flags 0 through 3 index a transform. Any other value throws, found stays false,
            // and apply is skipped.
            answer = transforms.get(encodingFlags);
            found = true;
        } catch (Exception e) {
            found = false;
        }
        if (found) {
            if ((StringDecoder.state + StringDecoder.one) * StringDecoder.state % StringDecoder.constantTwo() != StringDecoder.constantZero()) {
                StringDecoder.state = 26;
                StringDecoder.expected = 79;
            }
            try {
                // The two chars are boxed and then unboxed into the char parameters of apply. An
                // exception thrown inside apply, such as one from a null input, falls through to
                // the empty result.
                return answer.apply(input, new Character(position), new Character(additionalInformation));
            } catch (Exception e) {
                // falls through to the empty result
            }
        }
        // (state plus one) times state is even and expected is zero, so this branch does not
        // change the fields.
        if ((state + one) * state % two != expected) {
            state = 19;
            expected = 35;
        }
        // Reached on a bad flag or a failing transform. decodeText interns this empty string
        // before returning it.
        return new String("");
    }

    /**
     * Base for the six single-shift schemes. Each subclass declares its own statics named one,
     * two, bound and offset; these hide the ones here rather than share them, so each class reads
     * and writes its own copies.
     */
    public abstract static class BaseDecoder {

        public static int one = 1;

        public static int two = 2;

        public static int bound;

        public static int offset = 5;

        /**
         * 6 times 5 is 30, which is even, so the guard compares zero with bound, which starts at
         * zero.
         */
        public BaseDecoder() {
            if ((BaseDecoder.offset + BaseDecoder.one) * BaseDecoder.offset % BaseDecoder.two != BaseDecoder.bound) {
                switch (BaseDecoder.offset * (BaseDecoder.one + BaseDecoder.offset) % BaseDecoder.constantTwoAlt()) {
                    case 0:
                        break;
                    default:
                        BaseDecoder.offset = constantFortySeven();
                        BaseDecoder.bound = 23;
                }
                BaseDecoder.offset = 51;
                BaseDecoder.bound = constantFortySeven();
            }
        }

        public static int constantTwoAlt() {
            return 2;
        }

        public static int constantFortySeven() {
            return 47;
        }

        /**
         * Decodes input using offset, the shift char that decodeChars passes in. Implementations
         * build the result from code points and may throw; decodeChars turns that into an empty
         * string.
         */
        public abstract String applyTo(String input, char offset);
    }

    /**
     * Base for the four transforms that take two shift chars. As with BaseDecoder, each subclass
     * hides these statics with its own.
     */
    public abstract static class BaseTransform {

        public static int one = 1;

        public static int two = 2;

        public static int bound;

        public static int offset = 61;

        /**
         * In each implementation, offset is increased by the position index, while offset2 is
         * applied once per value with a sign that depends on the class.
         */
        public abstract String apply(String input, char offset, char offset2);

        /**
         * 62 times 61 is even, so the guard compares zero with a zero bound and changes nothing.
         */
        public BaseTransform() {
            if ((BaseTransform.offset + BaseTransform.one) * BaseTransform.offset % BaseTransform.two != BaseTransform.bound) {
                BaseTransform.offset = 66;
                BaseTransform.bound = 71;
            }
        }
    }


    /**
     * Subtracts offset plus the position index from each mapped value. For offset 3, the first
     * three values drop by 3, 4 and 5. The arithmetic is the negation of RunningDecoder's.
     */
    public static class PairDecoder extends BaseDecoder {

        public static int one = 1;

        public static int two = 2;

        public static int bound;

        public static int offset = 71;

        public PairDecoder() {
            // 72 times 71 is even, so parity is zero and equals the default bound; neither branch
            // below changes the statics.
            int parity = (PairDecoder.offset + PairDecoder.one) * PairDecoder.offset % PairDecoder.constantTwoAlt2();
            if ((PairDecoder.offset + PairDecoder.constantOneAlt2()) * PairDecoder.offset % PairDecoder.two != PairDecoder.bound) {
                PairDecoder.offset = 35;
                PairDecoder.bound = 60;
            }
            if (parity != PairDecoder.bound) {
                PairDecoder.offset = constantOneAlt();
                PairDecoder.bound = 36;
            }
        }

        public static int constantTwoAlt2() {
            return 2;
        }

        public static int constantOneAlt2() {
            return 1;
        }

        public static int constantOneAlt() {
            return 1;
        }

        /**
         * Inside applyTo the bare name offset is the char parameter. The class static is written
         * as PairDecoder.offset everywhere in this method, so it never enters the shift.
         */
        @Override
        public String applyTo(String input, char offset) {
            // The array is sized by the number of chars. position counts the values taken from the
            // stream, and only that many entries are used when the result is built.
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;
            while (stream.hasNext()) {
                // This local bound hides the static field of the same name. It holds 72 times 71
                // and is used only for its parity.
                int bound = (PairDecoder.offset + PairDecoder.one) * PairDecoder.offset;

                if ((PairDecoder.offset + PairDecoder.one) * PairDecoder.offset % PairDecoder.two != PairDecoder.bound) {
                    PairDecoder.offset = 46;
                    PairDecoder.bound = constantOneAlt();
                }

                if (bound % PairDecoder.two != PairDecoder.bound) {
                    PairDecoder.offset = constantOneAlt();
                    PairDecoder.bound = constantOneAlt();
                }
                // Each value the stream yields is mapped through the CodeRange that forCodePoint
                // picks for that value.
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                int value = range.decode(decodePoint);
                // Worked example: with offset 3 at position 2, the mapped value drops by 5 before
                // encode turns it back into a code point.
                answer[position] = range.encode(value - (offset + position));
                position++;
            }
            // Builds the result from the first position entries, reading each as a code point.
            return new String(answer, 0, position);
        }
    }

    /**
     * Subtracts twice the offset plus the position. For offset 3, the values at positions 0 and 1
     * drop by 6 and 7. DoubleOffsetDecoder adds the same amount.
     */
    public static class SumDecoder extends BaseDecoder {

        public static int one = 1;

        public static int two = 2;

        public static int bound;

        public static int offset = 71;

        public SumDecoder() {
            if ((SumDecoder.offset + SumDecoder.one) * SumDecoder.offset % SumDecoder.two != SumDecoder.bound) {
                SumDecoder.offset = constantTen();
                SumDecoder.bound = constantTen();
            }
        }

        public static int constantTen() {
            return 10;
        }

        public static int constantZero() {
            return 0;
        }

        @Override
        public String applyTo(String input, char offset) {
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;

            // 72 times 71 is even, so this compares zero with zero and leaves the statics alone.
            if ((SumDecoder.offset + SumDecoder.one) * SumDecoder.offset % SumDecoder.two != constantZero()) {
                SumDecoder.offset = 17;
                SumDecoder.bound = constantTen();
            }

            while (stream.hasNext()) {
                /* We need to get the range of the current character */
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                /* Now we apply the shift to get back a value in the range */
                int value = range.decode(decodePoint);
                /* This is the range shift we need to get this back to the original value */
                answer[position] = range.encode(value - (offset + offset + position));
                // 10 times 11 is even, so case 0 runs. Both branches advance position by one, so
                // position moves once per value either way.
                switch (constantTen() * (SumDecoder.one + constantTen()) % SumDecoder.two) {
                    case 0:
                        position++;
                        break;
                    default:
                        position++;
                        SumDecoder.offset = 66;
                        SumDecoder.bound = constantTen();
                }
            }

            return new String(answer, 0, position);
        }
    }


    /**
     * Subtracts three times the offset plus the position. For offset 2 at position 4, the value
     * drops by 10. OffsetDecoder adds the same amount.
     */
    public static class AlternatingDecoder extends BaseDecoder {

        public static int two = 2;

        public static int bound;

        public static int one = 1;

        public static int offset = 66;

        public AlternatingDecoder() {
            // 3 times 2 is 6, which is even, so the outer test compares zero with bound, which is
            // zero.
            if ((AlternatingDecoder.constantTwoAlt() + AlternatingDecoder.constantOne()) * AlternatingDecoder.constantTwoAlt() % AlternatingDecoder.two != AlternatingDecoder.bound) {
                if ((AlternatingDecoder.offset + AlternatingDecoder.one) * AlternatingDecoder.offset % AlternatingDecoder.two != AlternatingDecoder.bound) {
                    AlternatingDecoder.offset = constantTwoAlt();
                    AlternatingDecoder.bound = constantTwoAlt();
                }
                AlternatingDecoder.bound = constantTwoAlt();
            }
        }

        public static int constantTwoAlt() {
            return 2;
        }

        public static int constantOne() {
            return 1;
        }

        @Override
        public String applyTo(String input, char offset) {
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;


            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                if ((AlternatingDecoder.constantTwoAlt() + AlternatingDecoder.constantOne()) * AlternatingDecoder.constantTwoAlt() % AlternatingDecoder.two != AlternatingDecoder.bound) {
                    AlternatingDecoder.offset = constantTwoAlt();
                    AlternatingDecoder.bound = constantTwoAlt();
                }
                int value = range.decode(decodePoint);
                // The three char copies are summed as ints, so there is no char wraparound. For
                // parameter 2 at position 4, the result is value minus 10.
                answer[position] = range.encode(value - (offset + offset + offset + position));
                position++;
                if ((AlternatingDecoder.offset + AlternatingDecoder.one) * AlternatingDecoder.offset % AlternatingDecoder.two != AlternatingDecoder.bound) {
                    AlternatingDecoder.offset = constantTwoAlt();
                    AlternatingDecoder.bound = 56;
                }
            }

            return new String(answer, 0, position);
        }
    }


    /**
     * Adds offset plus the position to each mapped value, the opposite sign of PairDecoder's
     * arithmetic. For offset 3 at position 1, the value rises by 4.
     */
    public static class RunningDecoder extends BaseDecoder {

        public static int one = 1;

        public static int offset = 15;

        public static int bound;

        public static int two = 2;

        public RunningDecoder() {
            // 16 times 15 is even, so the guard compares zero with the zero bound.
            if ((RunningDecoder.offset + RunningDecoder.one) * RunningDecoder.offset % RunningDecoder.constantTwo() != RunningDecoder.bound) {
                RunningDecoder.offset = constantSixtySix();
                RunningDecoder.bound = 78;
                if ((RunningDecoder.offset + RunningDecoder.one) * RunningDecoder.offset % RunningDecoder.two != RunningDecoder.bound) {
                    RunningDecoder.offset = constantSixtySix();
                    RunningDecoder.bound = 76;
                }
            }
        }

        public static int constantTwo() {
            return 2;
        }

        public static int constantSixtySix() {
            return 66;
        }

        public static int constantZero() {
            return 0;
        }

        @Override
        public String applyTo(String input, char offset) {
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;

            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                if ((RunningDecoder.offset + RunningDecoder.one) * RunningDecoder.offset % RunningDecoder.two != RunningDecoder.constantZero()) {
                    RunningDecoder.offset = RunningDecoder.constantSixtySix();
                    RunningDecoder.bound = RunningDecoder.constantSixtySix();
                }
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                int value = range.decode(decodePoint);
                // 15 times 16 is even, so case 0 writes the value. The default branch writes the
                // same expression, so the output does not depend on which branch runs.
                switch (RunningDecoder.offset * (RunningDecoder.one + RunningDecoder.offset) % RunningDecoder.two) {
                    case 0:
                        answer[position] = range.encode(value + (offset + position));
                        break;
                    default:
                        RunningDecoder.offset = constantSixtySix();
                        RunningDecoder.bound = constantSixtySix();
                        answer[position] = range.encode(value + (offset + position));
                }
                position++;
            }

            return new String(answer, 0, position);
        }
    }

    /**
     * Adds twice the offset plus the position. For offset 3 at position 2, the value rises by 8.
     */
    public static class DoubleOffsetDecoder extends BaseDecoder {

        public static int offset = 57;

        public static int one = 1;

        public static int two = 2;

        public static int bound;

        public DoubleOffsetDecoder() {
            if ((DoubleOffsetDecoder.offset + DoubleOffsetDecoder.one) * DoubleOffsetDecoder.offset % DoubleOffsetDecoder.two != DoubleOffsetDecoder.bound) {
                if ((DoubleOffsetDecoder.constantFour() + DoubleOffsetDecoder.one) * DoubleOffsetDecoder.constantFour() % DoubleOffsetDecoder.two != DoubleOffsetDecoder.bound) {
                    DoubleOffsetDecoder.offset = constantFour();
                    DoubleOffsetDecoder.bound = constantFour();
                }
                DoubleOffsetDecoder.offset = constantFour();
                DoubleOffsetDecoder.bound = 92;
            }
        }

        public static int constantFour() {
            return 4;
        }

        @Override
        public String applyTo(String input, char offset) {
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;
            // 58 times 57 is even, so this compares zero with the zero bound and the statics keep
            // their values.
            if ((DoubleOffsetDecoder.offset + DoubleOffsetDecoder.one) * DoubleOffsetDecoder.offset % DoubleOffsetDecoder.two != DoubleOffsetDecoder.bound) {
                DoubleOffsetDecoder.offset = DoubleOffsetDecoder.constantFour();
                DoubleOffsetDecoder.bound = 4;
                position = 0;
            }

            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                int value = range.decode(decodePoint);
                // adjust is an int sum of the char parameter and the position. The static-field
                // check between computing and applying it does not touch it.
                int adjust = offset + offset + position;
                if ((DoubleOffsetDecoder.offset + DoubleOffsetDecoder.one) * DoubleOffsetDecoder.offset % DoubleOffsetDecoder.two != DoubleOffsetDecoder.bound) {
                    DoubleOffsetDecoder.offset = 38;
                    DoubleOffsetDecoder.bound = 36;
                }
                answer[position] = range.encode(value + adjust);

                position++;
            }

            return new String(answer, 0, position);
        }

    }


    /**
     * Adds three times the offset plus the position. For offset 1 at position 5, the value rises
     * by 8.
     */
    public static class OffsetDecoder extends BaseDecoder {
        public static int bound;

        public static int two = 2;
        public static int offset = 65;
        public static int one = 1;


        /**
         * 65 times 66 is even, so case 0 is taken and offset, one and bound keep their initial
         * values.
         */
        public OffsetDecoder() {
            int baseTwo = two;
            switch (offset * (one + offset) % baseTwo) {
                case 0:
                    break;
                default:
                    if ((offset + one) * offset % baseTwo != bound) {
                        offset = constantThirtySix();
                        bound = constantThirtySix();
                    }
                    offset = constantThirtySix();
                    one = 2;
            }
        }

        public static int constantThirtySix() {
            return 36;
        }

        /**
         * In this method the unqualified one, two and bound are this class's statics, but the
         * unqualified offset is the char parameter. The static offset is written as
         * OffsetDecoder.offset wherever it is used here.
         */
        @Override
        public String applyTo(String input, char offset) {
            if ((OffsetDecoder.offset + one) * OffsetDecoder.offset % two != bound) {
                OffsetDecoder.offset = constantThirtySix();
                bound = 36;
            }
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;

            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                int value = range.decode(decodePoint);
                switch (OffsetDecoder.offset * (one + OffsetDecoder.offset) % OffsetDecoder.two) {
                    case 0:
                        break;
                    default:
                        OffsetDecoder.offset = constantThirtySix();
                        bound = 38;
                }
                // Worked example: with parameter 2 at position 3, the value rises by 9.
                answer[position] = range.encode(value + (offset + offset + offset + position));
                position++;
            }

            return new String(answer, 0, position);
        }
    }


    /**
     * Subtracts offset1 plus the position and then adds offset2 back. With offset1 2 and offset2
     * 5, position 0 gains 3 and position 3 is unchanged. StrideDecoder applies the opposite signs.
     */
    public static class IndexDecoder extends BaseTransform {

        public static int one = 1;

        public static int two = 2;

        public static int offset = 36;

        public static int bound;

        public IndexDecoder() {
            // 36 times 37 is even, so index is zero and the second switch breaks.
            final int index = IndexDecoder.offset * (IndexDecoder.one + IndexDecoder.offset) % constantTwo();
            switch (IndexDecoder.offset * (IndexDecoder.constantOne() + IndexDecoder.offset) % two) {
                case 0:
                    break;
                default:
                    IndexDecoder.offset = constantFiftyNine();
                    one = 94;
            }
            switch (index) {
                case 0:
                    break;
                default:
                    IndexDecoder.offset = constantFiftyNine();
                    one = 74;
            }

        }

        public static int constantOne() {
            return 1;
        }

        public static int constantFiftyNine() {
            return 59;
        }

        public static int constantTwo() {
            return 2;
        }

        /**
         * Here offset1 is the position argument of decodeText and offset2 is its
         * additionalInformation, whenever the shuffle has put this class at the flag used.
         */
        @Override
        public String apply(String input, char offset1, char offset2) {
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;

            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                if ((IndexDecoder.offset + IndexDecoder.one) * IndexDecoder.offset % IndexDecoder.two != IndexDecoder.bound) {
                    IndexDecoder.offset = 86;
                    IndexDecoder.bound = constantFiftyNine();
                }
                int value = range.decode(decodePoint);
                // This is plain int arithmetic on chars, so the argument to encode can be
                // negative. For example, value 1 with offset1 4 and offset2 0 at position 0 gives
                // -3.
                answer[position] = range.encode(value - (offset1 + position) + offset2);
                if ((IndexDecoder.constantFiftyNine() + IndexDecoder.one) * IndexDecoder.constantFiftyNine() % IndexDecoder.two != IndexDecoder.bound) {
                    IndexDecoder.offset = 51;
                    IndexDecoder.bound = 88;
                }
                position++;
            }

            return new String(answer, 0, position);
        }
    }

    /**
     * Adds offset1 plus the position and subtracts offset2, the reverse of IndexDecoder. With
     * offset1 2 and offset2 5 at position 1, the result is value minus 2.
     */
    public static class StrideDecoder extends BaseTransform {

        public static int one = 1;

        public static int offset = 39;

        public static int two = 2;

        public StrideDecoder() {
            // 39 times 40 is even, so this switch and the next break without changing offset or
            // one.
            switch (StrideDecoder.offset * (StrideDecoder.one + StrideDecoder.offset) % StrideDecoder.two) {
                case 0:
                    break;
                default:
                    StrideDecoder.offset = 5;
                    StrideDecoder.one = constantThirtyOne();
            }
            switch (StrideDecoder.offset * (StrideDecoder.one + StrideDecoder.offset) % StrideDecoder.two) {
                case 0:
                    break;
                default:
                    StrideDecoder.offset = constantThirtyOne();
                    StrideDecoder.one = constantThirtyOne();
            }
        }

        public static int constantOne() {
            return 1;
        }

        public static int constantThirtyOne() {
            return 31;
        }

        public static int constantZero() {
            return 0;
        }

        public static int constantTwo() {
            return 2;
        }

        @Override
        public String apply(String input, char offset1, char offset2) {
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;

            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                int value = range.decode(decodePoint);
                // The product is even, so case 0 runs. Both branches store the same expression, so
                // the result does not depend on the switch.
                switch (StrideDecoder.offset * (StrideDecoder.constantOne() + StrideDecoder.offset) % StrideDecoder.constantTwo()) {
                    case 0:
                        answer[position] = range.encode(value + (offset1 + position) - offset2);
                        break;
                    default:
                        StrideDecoder.offset = 50;
                        StrideDecoder.one = constantThirtyOne();
                        answer[position] = range.encode(value + (offset1 + position) - offset2);

                }
                position++;
                if ((StrideDecoder.offset + StrideDecoder.one) * StrideDecoder.offset % StrideDecoder.two != StrideDecoder.constantZero()) {
                    StrideDecoder.offset = 9;
                    StrideDecoder.one = constantThirtyOne();
                }
            }

            return new String(answer, 0, position);
        }
    }

    /**
     * Adds both offset1 plus the position and offset2. With offset1 2 and offset2 5 at position 3,
     * the value rises by 10. UnshiftDecoder subtracts the same amount.
     */
    public static class ShiftDecoder extends BaseTransform {

        public static int bound;

        public static int two = 2;

        public static int one = 1;

        public static int offset = 22;

        /**
         * The locals copy the statics first, so the second test multiplies the old offset plus one
         * by the current static offset. With 22 unchanged, that is 23 times 22, which is even.
         */
        public ShiftDecoder() {
            int base = ShiftDecoder.two;
            int offset = ShiftDecoder.offset;
            int one = ShiftDecoder.one;
            if ((ShiftDecoder.offset + ShiftDecoder.one) * ShiftDecoder.offset % ShiftDecoder.two != ShiftDecoder.bound) {
                ShiftDecoder.offset = constantFortySeven();
                bound = constantFortySeven();
            }
            if ((offset + one) * ShiftDecoder.offset % base != ShiftDecoder.bound) {
                ShiftDecoder.offset = constantFortySeven();
                bound = constantFortySeven();
            }
        }

        public static int constantTwo() {
            return 2;
        }

        public static int constantFortySeven() {
            return 47;
        }

        public static int constantOne() {
            return 1;
        }

        @Override
        public String apply(String input, char offset1, char offset2) {
            // 23 times 22 is even, so this compares zero with the zero bound before any output is
            // built.
            if ((ShiftDecoder.offset + ShiftDecoder.constantOne()) * ShiftDecoder.offset % ShiftDecoder.two != ShiftDecoder.bound) {
                ShiftDecoder.offset = constantFortySeven();
                ShiftDecoder.bound = constantFortySeven();
            }
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;

            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                if ((ShiftDecoder.offset + ShiftDecoder.constantOne()) * ShiftDecoder.offset % ShiftDecoder.constantTwo() != ShiftDecoder.bound) {
                    ShiftDecoder.offset = constantFortySeven();
                    ShiftDecoder.bound = 93;
                }
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                int value = range.decode(decodePoint);
                answer[position] = range.encode(value + (offset1 + position) + offset2);
                position++;
            }

            return new String(answer, 0, position);
        }

    }

    /**
     * Subtracts offset1 plus the position and then offset2, the reverse of ShiftDecoder's
     * addition. With offset1 2 and offset2 5 at position 3, the value drops by 10.
     */
    public static class UnshiftDecoder extends BaseTransform {

        public static int bound;

        public static int one = 1;
        public static int two = 2;

        public static int offset = 69;

        public UnshiftDecoder() {
            // 69 times 70 is even, so case 0 keeps two at 2. The later checks in this class divide
            // by that field.
            switch (UnshiftDecoder.offset * (UnshiftDecoder.constantOne() + UnshiftDecoder.offset) % UnshiftDecoder.two) {
                case 0:
                    break;
                default:
                    UnshiftDecoder.offset = constantSixty();
                    UnshiftDecoder.two = constantSixty();
            }
            switch (UnshiftDecoder.offset * (UnshiftDecoder.constantOne() + UnshiftDecoder.offset) % UnshiftDecoder.constantTwo()) {
                case 0:
                    break;
                default:
                    UnshiftDecoder.offset = 16;
            }

        }

        public static int constantOne() {
            return 1;
        }

        public static int constantSixty() {
            return 60;
        }

        public static int constantTwo() {
            return 2;
        }

        @Override
        public String apply(String input, char offset1, char offset2) {
            int[] answer = new int[input.length()];
            CharStream stream = new CharStream(input);
            int position = 0;

            while (stream.hasNext()) {
                int decodePoint = stream.nextChar();
                CodeRange range = CodeRange.forCodePoint(decodePoint);
                /* This can be negative */
                int value = range.decode(decodePoint) - (offset1 + position);
                // 60 times 61 is even and two is 2, so case 0 stores the value. The default branch
                // stores the same value.
                switch (UnshiftDecoder.constantSixty() * (UnshiftDecoder.one + UnshiftDecoder.constantSixty()) % UnshiftDecoder.two) {
                    case 0:
                        answer[position] = range.encode(value - offset2);
                        break;
                    default:
                        UnshiftDecoder.offset = 66;
                        UnshiftDecoder.one = UnshiftDecoder.constantSixty();
                        answer[position] = range.encode(value - offset2);
                }
                // one and two keep their starting values, so this product of consecutive ints is
                // even and matches the zero bound.
                if ((UnshiftDecoder.offset + UnshiftDecoder.one) * UnshiftDecoder.offset % UnshiftDecoder.two != UnshiftDecoder.bound) {
                    UnshiftDecoder.offset = 36;
                    UnshiftDecoder.bound = UnshiftDecoder.constantSixty();
                }
                position++;
            }

            return new String(answer, 0, position);
        }
    }
}
