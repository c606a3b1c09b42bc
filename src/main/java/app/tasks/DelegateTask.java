/*
 * Runs one of two jobs chosen by the constructor: a stored block run once, or a cleanup pass over
 * an OkHttp RealConnectionPool. runOnce returns the delay in nanoseconds before the next run, with
 * 0 meaning at once and -1 meaning not again. The cleanup pass scans the connections under each
 * connection's lock, picks at most one to evict, and closes that connection's socket outside the
 * lock. It then works out when the next eviction could be due.
 */
package app.tasks;

import helpers.Helpers;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;

public final class DelegateTask extends Task {
   /**
    * A value of 0 marks a block; any other value takes the pool path.
    */
   public final int kind;
   public final Object target;

   public DelegateTask(RealConnectionPool pool, String name) {
      super(name);
      this.kind = 1;
      this.target = pool;
   }

   public DelegateTask(String name, Function0 block) {
      super(name);
      this.kind = 0;
      this.target = block;
   }

   @Override
   public final long runOnce() {
      switch(this.kind) {
      case 0:
         ((Function0)this.target).invoke();
         // A block never reschedules itself.
         return -1L;
      default:
         RealConnectionPool pool = (RealConnectionPool)this.target;
         long now = System.nanoTime();
         // The pass proceeds only while the address map is empty; any entry aborts it with an
         // exception.
         Map entries = pool.addressEntries;
         Iterator entryIterator = entries.values().iterator();
         if(entryIterator.hasNext()) {
            throw Helpers.unexpectedEntry(entryIterator);
         }

         Iterator checkIterator = pool.connections.iterator();
         Intrinsics.checkNotNullExpressionValue(checkIterator, "iterator(...)");
         while(checkIterator.hasNext()) {
            if(entries.get(((RealConnection)checkIterator.next()).route.address) != null) {
               throw new ClassCastException();
            }
         }

         // Connections idle since before this moment have outlived the keep-alive time
         long evictIdleAt = now - pool.keepAliveNanos + 1L;
         Iterator connectionIterator = pool.connections.iterator();
         Intrinsics.checkNotNullExpressionValue(connectionIterator, "iterator(...)");
         int idleCount = 0;
         long oldestIdleAt = Long.MAX_VALUE;
         RealConnection toEvict = null;
         RealConnection oldest = null;
         int inUseCount = 0;
         while(connectionIterator.hasNext()) {
            RealConnection connection = (RealConnection)connectionIterator.next();
            Intrinsics.checkNotNull(connection);
            synchronized(connection) {
               // Connections the pool reports in use only raise inUseCount; every other connection
               // is an idle candidate.
               if(pool.countInUse(connection, now) > 0) {
                  inUseCount++;
               } else {
                  long idleAt = connection.idleAtNanos;
                  // With now = 10_000 and keepAlive = 3_000, the bound is 7_001, so a connection
                  // idle since 7_000 qualifies; lowering the bound on each match leaves the
                  // longest-idle qualifying connection selected.
                  if(idleAt < evictIdleAt) {
                     evictIdleAt = idleAt;
                     toEvict = connection;
                  }

                  if(entries.get(connection.route.address) != null) {
                     throw new ClassCastException();
                  }

                  idleCount++;
                  if(idleAt < oldestIdleAt) {
                     oldestIdleAt = idleAt;
                     oldest = connection;
                  }
               }
            }
         }

         long result = -1L;
         // With more than five idle connections the oldest one is evicted
         if(toEvict == null) {
            // With six idle connections and none expired, the oldest is evicted; with five,
            // nothing is evicted.
            if(idleCount > 5) {
               evictIdleAt = oldestIdleAt;
               toEvict = oldest;
            } else {
               evictIdleAt = -1L;
               toEvict = null;
            }
         }

         if(toEvict != null) {
            evict: {
               synchronized(toEvict) {
                  // This is re-checked under the lock. If a call took the connection, or its idle
                  // time moved since the scan, it is left open, but the result is still 0, so the
                  // pass runs again at once.
                  if(!toEvict.calls.isEmpty() || toEvict.idleAtNanos != evictIdleAt) {
                     RealConnection selected = toEvict;
                     break evict;
                  }

                  toEvict.noNewUses = true;
                  pool.connections.remove(toEvict);
                  RealConnection selected = toEvict;
               }

               if(entries.get(toEvict.route.address) != null) {
                  throw new ClassCastException();
               }

               // Once the socket is closed, an empty pool has its queued cleanup cancelled, and
               // the runner is told only if cancelAll reports a change.
               _UtilJvmKt.closeQuietly(toEvict.socket);
               if(pool.connections.isEmpty()) {
                  TaskQueue cleanupQueue = pool.cleanupQueue;
                  synchronized(cleanupQueue.runner) {
                     if(cleanupQueue.cancelAll()) {
                        cleanupQueue.runner.onQueueChanged(cleanupQueue);
                     }
                  }
               }
            }

            result = 0L;
         } else if(oldest != null) {
            // This is the time until the oldest idle connection expires: idle since 8_000, with
            // keepAlive 3_000 and now 10_000, gives 1_000.
            result = oldestIdleAt + pool.keepAliveNanos - now;
         } else if(inUseCount > 0) {
            // When only busy connections exist, the next check comes after a full keep-alive; with
            // no connections at all, the result stays -1.
            result = pool.keepAliveNanos;
         }

         return result;
      }
   }
}
