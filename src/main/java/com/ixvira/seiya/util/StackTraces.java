/*
 * Turns throwables into text, either the full standard trace or a shortened one that keeps five
 * frames per level and folds frames shared with the enclosing trace into "... n more".
 */
package com.ixvira.seiya.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces {
  public static String getStackTraceString(Throwable tr) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    tr.printStackTrace(pw);
    return sw.toString();
  }

  public static void printCause(PrintWriter writer, StackTraceElement[] caughtTrace, Throwable cause) {
    java.lang.StackTraceElement[] trace = cause.getStackTrace();
    // Walks both traces from the end while frames match, so if the last 7 frames of a 10-frame
    // cause match, m ends at 2 and framesInCommon is 7.
    int m = trace.length-1, n = caughtTrace.length-1;
    while (m >= 0 && n >=0 && trace[m].equals(caughtTrace[n])) {
        m--; n--;
    }
    int framesInCommon = trace.length - 1 - m;

    writer.println("Caused by: " + cause);
    // Prints at most five unshared frames, in that example frames 0 to 2, followed by "... 7
    // more".
    for (int i=0; i <= Math.min(m, 4); i++)
        writer.println("\tat " + trace[i]);
    if (framesInCommon != 0)
        writer.println("\t... " + framesInCommon + " more");

    // Recurse if we have a cause
    printCauseIfAny(writer, trace, cause);
  }

  public static String getFullStackTrace(Throwable t) {
    StringWriter stringWriter = new StringWriter();
    PrintWriter pw = new PrintWriter(stringWriter);
    pw.println(t);
    StackTraceElement[] trace = t.getStackTrace();
    for (int i = 0; i < Math.min(trace.length, 5); i++)
      pw.println("\tat " + trace[i]);
    printCauseIfAny(pw, trace, t);
    String result = stringWriter.toString();
    // The text is taken before the writers are closed.
    IoUtils.closeQuietly(pw);
    IoUtils.closeQuietly(stringWriter);
    return result;
  }

  private static void printCauseIfAny(PrintWriter writer, StackTraceElement[] trace, Throwable t) {
    if (t.getCause() != null)
      printCause(writer, trace, t.getCause());
  }
}
