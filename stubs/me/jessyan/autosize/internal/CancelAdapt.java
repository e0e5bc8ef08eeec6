package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's marker (not served by Maven Central): a page that opts out of
 * screen adaptation.
 */
public interface CancelAdapt {
}
