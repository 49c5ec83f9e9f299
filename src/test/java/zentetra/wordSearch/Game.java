package zentetra.wordSearch;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import phone.Phone;

/** Plays the game for the tests on the phone stand-in, and reads the game thread's state. */
final class Game {
    final Phone phone;
    private final List<String> events = new ArrayList<>();

    private Game(Phone phone) {
        this.phone = phone;
    }

    /** A new process on a 480x800 screen, at the main menu. */
    static Game start() {
        return start(480, 800);
    }

    static Game start(int width, int height) {
        Game game = new Game(Phone.start(width, height));
        game.await("the main menu", () -> GameThread.state == 2);
        return game;
    }

    GameThread thread() {
        return (GameThread) field(mainAct.class, "mGameThread", null);
    }

    @SuppressWarnings("unchecked")
    <T> T get(String name) {
        return (T) field(GameThread.class, name, thread());
    }

    void set(String name, Object value) {
        try {
            Field field = GameThread.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(Modifier.isStatic(field.getModifiers()) ? null : thread(), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a method of the game thread's on a thread of its own, for at most 10 seconds. */
    Object call(String name) {
        FutureTask<Object> call = new FutureTask<>(() -> {
            Method method = GameThread.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(thread());
        });
        Thread caller = new Thread(call);
        caller.setDaemon(true);
        caller.start();
        try {
            return call.get(10, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            throw new AssertionError("waited 10 s for " + name);
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(Modifier.isStatic(field.getModifiers()) ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass until what is awaited holds, for at most 10 seconds. */
    void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited 10 s for " + what, System.currentTimeMillis() < end);
            phone.waitMs(20);
        }
    }

    /** Everything the phone has reported since this game started. */
    List<String> events() {
        events.addAll(phone.events());
        return events;
    }

    void awaitEvent(String event) {
        await(event, () -> events().contains(event));
    }

    float aspRatHeight() {
        return (float) get("aspRatHeight");
    }

    /** Taps main-menu button slot 1 (New Game) to 5 (Play Games). */
    void tapMenu(int slot) {
        int y = (int) get("mmBtnY") + (int) get("mmBtnSpac") * slot;
        phone.tap(phone.width / 2f, y + 10);
    }

    /** Taps the row of a screen's button whose top is at design height y (puzzle options, themes). */
    void tapRow(float x, int designY) {
        phone.tap(x, designY * aspRatHeight() + 10);
    }

    /** From the main menu: New Game, then the given list, size and hidden setting, then Start. */
    void newGame(int list, int size, boolean hidden) {
        tapMenu(1);
        await("puzzle options", () -> GameThread.state == 1);
        set("whichList", list);
        set("letSize", size);
        set("showHideWords", hidden);
        tapRow(phone.width / 2f, 587);
        await("play", () -> GameThread.state == 0);
    }

    /** The middle of a board cell's touch box. */
    float[] cell(int index) {
        int letsCol = get("letsCol");
        int letWidth = get("letWidth");
        int letHeight = get("letHeight");
        return new float[] {(int) get("boardX") + letWidth * 1.5f * (index % letsCol),
                (int) get("boardY") + letHeight * 1.5f * (index / letsCol) - letHeight * 0.9f};
    }

    /** How far a board index moves per letter in each direction code. */
    int step(int direction) {
        int letsCol = get("letsCol");
        return new int[] {-letsCol, letsCol, -1, 1, -(letsCol + 1), -(letsCol - 1), letsCol - 1, letsCol + 1}[direction];
    }

    /** Board index of the last letter of word w. */
    int lastLetter(int w) {
        return ((int[]) get("wordPlace"))[w] + (((int[]) get("lettersPerWord"))[w] - 1) * step(((int[]) get("wordDirection"))[w]);
    }

    /** Drags from one board cell to another. */
    void drag(int from, int to) {
        float[] a = cell(from);
        float[] b = cell(to);
        phone.drag(a[0], a[1], b[0], b[1]);
    }

    /** Drags over word w, from its first letter to its last or, backwards, the other way. */
    void find(int w, boolean backwards) {
        int first = ((int[]) get("wordPlace"))[w];
        if (backwards) {
            drag(lastLetter(w), first);
        } else {
            drag(first, lastLetter(w));
        }
    }

    boolean found(int w) {
        return ((boolean[]) get("wordsFound"))[w];
    }

    /** Finds every word, waits for the Finish button and taps it: the results screen. */
    void finish() {
        int numWords = get("numWordsGame");
        for (int w = 0; w < numWords; w++) {
            find(w, false);
        }
        await("the Finish button", () -> (boolean) get("gameComplete"));
        phone.tap(phone.width / 2f, phone.height - 10);
        await("the results", () -> GameThread.state == 3);
    }
}
