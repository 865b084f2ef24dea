/*
 * Defines an unchecked exception with no message or cause. Its constructor only evaluates constant
 * arithmetic: 48*(48+1) = 2352, and 2352 % 2 is 0, so the default branch never runs and no state
 * changes.
 */
package app.tables;

public class VerifyException extends RuntimeException {
    public VerifyException() {
        int a = getFortyEight();
        int b = getOne();
        switch (a * (a + b) % getTwo()) {
            case 0:
                break;
            default:
                if ((getFortyEight() + getOne()) * getFortyEight() % getTwo() != getZero()) {
                    int c = getFortyEight();
                    int d = getOne();
                    switch (c * (c + d) % getTwo()) {
                        default:
                            break;
                    }
                }
                break;
        }
    }

    public static int getFortyEight() {
        return 48;
    }

    public static int getOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }
}
