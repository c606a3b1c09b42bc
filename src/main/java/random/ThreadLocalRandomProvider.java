/*
 * Kotlin Random backed by the calling thread's ThreadLocalRandom, which getImpl fetches on each
 * call; nextBoundedInt returns values from 0 to 9999.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

    @Override
    public final int nextBoundedInt() {
        return ThreadLocalRandom.current().nextInt(0, 10000);
    }

    @Override
    public final Random getImpl() {
        ThreadLocalRandom next = ThreadLocalRandom.current();
        return next;
    }
}
