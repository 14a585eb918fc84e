/*
 * Receives the outcome of background work as an exception argument.
 */
package com.m3b.rbrecorder2.utils;

public interface IWorkerCallback {
    void onPostExecute(Exception e);
}
