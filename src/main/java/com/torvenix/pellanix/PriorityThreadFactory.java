/*
 * Makes threads that set their own priority when they start, then run the given task.
 */
package com.torvenix.pellanix;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

   private final int priority;

   public PriorityThreadFactory(int priority) {
       this.priority = priority;
   }

   @Override
   public Thread newThread(final Runnable runnable) {
       Runnable wrapperRunnable = new Runnable() {
           @Override
           public void run() {
               try {
                   // The priority is applied inside the new thread, so it affects that thread and
                   // not the caller.
                   Process.setThreadPriority(priority);
               } catch (Throwable t) {
                   // A failure is printed and the task still runs at the default priority.
                   t.printStackTrace();
               }
               runnable.run();
           }
       };
       return new Thread(wrapperRunnable);
   }
}
