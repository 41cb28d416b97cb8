/*
 * Keeps an input-method edit buffer as a committed part followed by a composing tail, and forwards
 * only changes to the committed part to a Sink as (units to delete, text to insert, submit flag).
 * Each edit method checks that the editor is active and not yet submitted, and most also check the
 * characters and the length cap. Local state changes only after the sink returns true, so a
 * rejected call leaves the buffer as it was. Composing text stays local until it is committed,
 * finished or submitted.
 */
package com.telbeno.mbwarband;

public final class MBTextInputViewLogic {
  public static final int MAX_EDIT_CODE_POINTS = 256;

  /**
   * Returning false from apply makes the calling edit method return false without touching the
   * buffer.
   */
  public interface Sink {
    boolean apply(int deleteBeforeUnits, String text, boolean submit);
  }

  private final Sink sink;
  /**
   * Mirrors what the sink has accepted, while composingText holds the unsent tail.
   */
  private String committedText = "";
  private String composingText = "";
  private boolean active = true;
  private boolean submitted;

  public MBTextInputViewLogic(Sink sink) {
    if (sink == null) {
      throw new NullPointerException("sink");
    }
    this.sink = sink;
  }

  String editorText() {
    return committedText + composingText;
  }

  boolean isActive() {
    return active;
  }

  boolean isSubmitted() {
    return submitted;
  }

  public boolean setComposingText(String text) {
    // The new text replaces the whole composing tail, so the fit is checked against the committed
    // part only.
    if (!canEdit() || !isSupportedText(text) || !fits(committedText, text)) {
      return false;
    }
    composingText = text;
    return true;
  }

  public boolean commitText(String text) {
    if (!canEdit() || !isSupportedText(text) || !fits(committedText, text)) {
      return false;
    }
    if (text.length() != 0 && !sink.apply(0, text, false)) {
      return false;
    }
    committedText += text;
    composingText = "";
    return true;
  }

  public boolean commitKeyText(String text) {
    if (!canEdit() || !isSupportedText(text)) {
      return false;
    }
    // Any pending composing text is sent together with the key text in a single sink call.
    final String pendingText = composingText + text;
    if (!fits(committedText, pendingText)) {
      return false;
    }
    if (pendingText.length() != 0 && !sink.apply(0, pendingText, false)) {
      return false;
    }
    committedText += pendingText;
    composingText = "";
    return true;
  }

  public boolean finishComposingText() {
    if (!canEdit()) {
      return false;
    }
    if (composingText.length() == 0) {
      return true;
    }
    if (!sink.apply(0, composingText, false)) {
      return false;
    }
    committedText += composingText;
    composingText = "";
    return true;
  }

  // Splits the editor text at start; only the change to the committed part is sent to the sink.
  public boolean setComposingRegion(int start, int end) {
    if (!canEdit()) {
      return false;
    }
    final String target = editorText();
    // Only regions that end at the buffer end are accepted; for example, with committed "hello"
    // and no composing text, (3,5) gives prefix 3, an empty wire and delete 2, so the sink gets
    // (2, "") and "lo" becomes composing.
    if (start < 0 || start > end || end != target.length()) {
      return false;
    }
    final String committed = target.substring(0, start);
    final String composing = target.substring(start);
    final int prefix = commonPrefixLength(committedText, committed);
    final String wire = committed.substring(prefix);
    final int delete = committedText.length() - prefix;
    if ((delete != 0 || wire.length() != 0) && !sink.apply(delete, wire, false)) {
      return false;
    }
    committedText = committed;
    composingText = composing;
    return true;
  }

  public boolean deleteBeforeCursor(int units) {
    if (!canEdit() || units < 0 || units > MAX_EDIT_CODE_POINTS) {
      return false;
    }
    if (units == 0) {
      return true;
    }
    // Units come off the composing tail first; with composing "ab" and committed "xyz", 3 units
    // clear "ab" and send (1, "") for the "z".
    final int composingDelete = Math.min(units, composingText.length());
    final String nextComposing = dropLast(composingText, composingDelete);
    final int committedDelete = units - composingDelete;
    // dropLast clamps the count to the string's length.
    final String nextCommitted = dropLast(committedText, committedDelete);
    if (committedDelete != 0 && !sink.apply(committedDelete, "", false)) {
      return false;
    }
    composingText = nextComposing;
    committedText = nextCommitted;
    return true;
  }

  public boolean submit() {
    if (!canEdit()) {
      return false;
    }
    // Sends the composing tail with the submit flag, even when it is empty; after this succeeds,
    // canEdit() blocks every later edit.
    if (!sink.apply(0, composingText, true)) {
      return false;
    }
    committedText += composingText;
    composingText = "";
    submitted = true;
    return true;
  }

  /**
   * The sink is not told, and the submitted flag is left as it is.
   */
  public void close() {
    active = false;
    committedText = "";
    composingText = "";
  }

  int composingStart() {
    // -1 means there is no composing text.
    return composingText.length() == 0 ? -1 : committedText.length();
  }

  String committedText() {
    return committedText;
  }

  String composingText() {
    return composingText;
  }

  private boolean canEdit() {
    return active && !submitted;
  }

  private static boolean fits(String committed, String pending) {
    // The committed length is checked first, so the subtraction cannot go negative.
    return committed.length() <= MAX_EDIT_CODE_POINTS
        && pending.length() <= MAX_EDIT_CODE_POINTS - committed.length();
  }

  private static String dropLast(String value, int count) {
    return value.substring(0, value.length() - Math.min(count, value.length()));
  }

  private static int commonPrefixLength(String left, String right) {
    final int length = Math.min(left.length(), right.length());
    int index = 0;
    while (index < length && left.charAt(index) == right.charAt(index)) {
      index++;
    }
    return index;
  }

  /**
   * Control characters, 0x7F to 0x9F, surrogates and 0xFFFE to 0xFFFF are rejected, so each
   * accepted char is exactly one code point.
   */
  public static boolean isSupportedText(String text) {
    if (text == null) {
      return false;
    }
    for (int i = 0; i < text.length(); ++i) {
      final char value = text.charAt(i);
      final boolean basic = value >= 0x20 && value <= 0x7E;
      final boolean latin = value >= 0xA0 && value <= 0xD7FF;
      final boolean replacement = value >= 0xE000 && value <= 0xFFFD;
      if (!basic && !latin && !replacement) {
        return false;
      }
    }
    return true;
  }
}
