/*
 * Base for named units of work whose subclasses implement runOnce, returning a delay in
 * nanoseconds or -1; toString gives the name, and scheduledAt starts at -1.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class Task {
   public final String name;
   public final boolean enabled;
   public TaskQueue queue;
   public long scheduledAt;

   public Task(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
      this.enabled = true;
      this.scheduledAt = -1L;
   }

   @Override
   public final String toString() {
      return this.name;
   }

   public abstract long runOnce();
}
