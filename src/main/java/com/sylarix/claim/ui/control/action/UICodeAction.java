package com.sylarix.claim.ui.control.action;

/**
 * The code-translation action of the claim system. The message jobs create one per receiver and
 * call none of its translations.
 */
public class UICodeAction {
}
