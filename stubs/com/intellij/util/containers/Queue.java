// Stand-in for the host IDE platform: a first-in first-out queue.
package com.intellij.util.containers;

public class Queue<T> extends java.util.ArrayDeque<T> {
}
