// Stand-in for the host tool's API: conversion between an entry's shown text and its data value. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.events.VerifyEvent;

/**
 * Converts between the text an entry shows (view) and the value it stores (data), and checks
 * typed text.
 */
public interface ITextConverter extends Cloneable {

    String convertToData(String value);

    String convertToView(String value);

    /** Vetoes the keystroke (e.doit) if the text it would produce from original is not valid. */
    void verifyValue(String original, VerifyEvent e);

    boolean verifyValue(String value);
}
