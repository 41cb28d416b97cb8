/*
 * Serves the localized text for the touch-control settings and the on-screen combat, menu and
 * inventory prompts from fixed tables: one row per supported language code, one column per Text
 * constant. Callers choose a code as a raw string, as a list position through codeAt, or from a
 * platform language tag through normalizeBcp47. They pass that code with a Text to get, which
 * sends it through indexOf and normalize so that null or unknown codes fall back to the "en" row.
 * The arrays are static and shared by every caller and are never written after class load. A
 * static initializer checks at load time that the parallel tables line up, so a malformed table
 * fails when the class is first used instead of at an arbitrary lookup.
 */
package com.telbeno.mbwarband;

import java.util.Locale;

/** Localized Android touch-settings and combat-control copy. */
public final class MBTouchStrings {
    /**
     * Position in this array is the shared key for the whole class: index i names the language of
     * DISPLAY_NAMES[i] and of row i in STRINGS, and codeAt(i) returns it. For example "de" sits at
     * index 3, so its display name and its strings are both at index 3. Any new code must be
     * inserted at the same position in all three arrays. Matching is exact and case-sensitive.
     * "cz", "cns" and "cnt" are not the platform's language subtags for Czech and Chinese, which
     * is why normalizeBcp47 maps those tags by hand.
     */
    private static final String[] CODES = {"cns", "cnt", "cz", "de", "en", "es", "fr", "hu", "ja", "pl", "ru", "tr"};
    /**
     * Public so callers can compare against the fallback. It must stay an entry of CODES:
     * normalize maps every unsupported code to it, and indexOf throws AssertionError if it cannot
     * then find it. The static block does not check this.
     */
    public static final String DEFAULT_CODE = "en";
    /**
     * Parallel to CODES by index, and each entry ends with its code in parentheses so the code is
     * visible next to the native name. displayNames hands out a copy in this same order, so a list
     * built from it maps a chosen position back to a code through codeAt.
     */
    private static final String[] DISPLAY_NAMES = {
        "\u7b80\u4f53\u4e2d\u6587 \u2014 Chinese, Simplified (cns)",
        "\u7e41\u9ad4\u4e2d\u6587 \u2014 Chinese, Traditional (cnt)",
        "\u010ce\u0161tina (cz)",
        "Deutsch (de)",
        "English (en)",
        "Espa\u00f1ol (es)",
        "Fran\u00e7ais (fr)",
        "Magyar (hu)",
        "\u65e5\u672c\u8a9e (ja)",
        "Polski (pl)",
        "\u0420\u0443\u0441\u0441\u043a\u0438\u0439 (ru)",
        "T\u00fcrk\u00e7e (tr)"
    };

    /**
     * Each constant's ordinal is its column index into every STRINGS row, so the declaration order
     * is part of the data. Appending a constant requires appending a string at the same position
     * in all twelve rows. Reordering or inserting constants in the middle moves every later column
     * and silently shows the wrong text. The static block catches only a changed count, not a
     * shifted order.
     */
    public enum Text {
        /**
         * Ordinals start here at 0, so for example SAVE is ordinal 2 and CANCEL is ordinal 3 in
         * every row.
         */
        LANGUAGE_DIALOG_TITLE, LANGUAGE_BUTTON_ACCESSIBILITY, SAVE, CANCEL, LANGUAGE_RESTART_REQUIRED,
        LANGUAGE_SAVE_FAILED, TOUCH_CONTROLS_TITLE, GYROSCOPE_AIMING, INVERT_GYROSCOPE_VERTICAL,
        MENU_SWIPE_NAVIGATION, GYRO_RANGED_ONLY, MENU_TAP_CONFIRM, MENU_SHOULDER_BUTTONS, MOVEMENT_SENSITIVITY,
        BUTTON_OPACITY, GYROSCOPE_SENSITIVITY, GYROSCOPE_DEADZONE,
        /**
         * From ATTACK_LABEL on, the *_LABEL constants hold short button captions, while the
         * matching *_ACCESSIBILITY constants further down hold the full phrase. In the "en" row
         * ATTACK_LABEL is "ATK" and ATTACK_ACCESSIBILITY is "Attack".
         */
        BUTTON_SIZE, LAYOUT_EDIT_HINT, RECENTER_GYROSCOPE, RESET_BUTTON_LAYOUT, ATTACK_LABEL,
        /**
         * PAUSE_LABEL holds a glyph-like caption ("II" in the "en" row) rather than a word.
         */
        BLOCK_LABEL, USE_LABEL, KICK_LABEL, ORDERS_LABEL, WEAPON_MODE_LABEL, PAUSE_LABEL,
        EDIT_MODE_HINT, MOVEMENT_PAD_ACCESSIBILITY, CAMERA_AREA_ACCESSIBILITY,
        ATTACK_ACCESSIBILITY, BLOCK_ACCESSIBILITY, USE_ACCESSIBILITY, KICK_ACCESSIBILITY,
        ORDERS_ACCESSIBILITY, WEAPON_MODE_ACCESSIBILITY, PAUSE_ACCESSIBILITY,
        /**
         * These three queued messages each end by telling the user to tap Save, so they read
         * alongside the SAVE text at ordinal 2.
         */
        EDIT_BUTTON_POSITIONS_QUEUED, GYROSCOPE_RECENTER_QUEUED, LAYOUT_RESET_QUEUED,
        /**
         * A second group of button labels follows, again paired by name with *_ACCESSIBILITY
         * constants declared on the next lines.
         */
        JUMP_LABEL, DROP_LABEL, CYCLE_WEAPON_LABEL, CYCLE_SHIELD_LABEL, ZOOM_LABEL,
        VIEW_LABEL, SHEATH_LABEL, BACK_LABEL, SETTINGS_LABEL,
        JUMP_ACCESSIBILITY, DROP_ACCESSIBILITY, CYCLE_WEAPON_ACCESSIBILITY,
        CYCLE_SHIELD_ACCESSIBILITY, ZOOM_ACCESSIBILITY, VIEW_ACCESSIBILITY,
        SHEATH_ACCESSIBILITY, BACK_ACCESSIBILITY, SETTINGS_ACCESSIBILITY,
        /**
         * FPS_LIMIT's text lists the limit choices inside the string itself, so a change to the
         * offered limits also means editing that string in every row.
         */
        FPS_LIMIT, LEFT_HANDED_LAYOUT, RADIAL_MENU_HINT,
        /**
         * POLL_YES and POLL_NO are plain yes/no answers, kept separate from SAVE and CANCEL.
         */
        MORE_ACTIONS_LABEL, MORE_ACTIONS_ACCESSIBILITY, DISMOUNT_HINT, POLL_YES, POLL_NO,
        /**
         * These six INVENTORY_* constants are exactly what inventoryTransferFailure returns for
         * codes 1 to 6, in declaration order. Keep that method in step if any are added, removed
         * or reordered.
         */
        INVENTORY_SELECTION_CHANGED, INVENTORY_NO_FREE_SLOT, INVENTORY_NOT_EQUIPPABLE,
        INVENTORY_REQUIREMENTS_NOT_MET, INVENTORY_UNSUPPORTED_TARGET,
        /**
         * CHAT_ACCESSIBILITY is last, at ordinal 74, so every STRINGS row must hold exactly 75
         * strings for the check in the static block to pass.
         */
        INVENTORY_TRANSFER_REJECTED, CHAT_LABEL, CHAT_ACCESSIBILITY
    }

    // One row per entry of CODES, each indexed by Text ordinal.
    private static final String[][] STRINGS = {
        // cns: Simplified Chinese
        {"\u6e38\u620f\u8bed\u8a00", "\u66f4\u6539\u6e38\u620f\u8bed\u8a00", "\u4fdd\u5b58", "\u53d6\u6d88", "\u5b8c\u5168\u91cd\u542f\u6e38\u620f\u540e\u8bed\u8a00\u624d\u4f1a\u751f\u6548\u3002", "\u65e0\u6cd5\u4fdd\u5b58\u6e38\u620f\u8bed\u8a00\u3002", "\u89e6\u63a7\u64cd\u4f5c", "\u9640\u87ba\u4eea\u7784\u51c6", "\u53cd\u8f6c\u9640\u87ba\u4eea\u5782\u76f4\u8f74", "\u4e0a\u4e0b\u6ed1\u52a8\u6d4f\u89c8\u83dc\u5355", "\u9640\u87ba\u4eea\u4ec5\u7528\u4e8e\u8fdc\u7a0b\u6b66\u5668", "\u70b9\u51fb\u65f6\u540c\u65f6\u786e\u8ba4\u9ad8\u4eae\u83dc\u5355\u9879\uff08\u517c\u5bb9\u6a21\u5f0f\uff09", "\u70b9\u51fb\u5c4f\u5e55\u4e0a\u89d2\u7ffb\u52a8\u4e66\u9875\uff08LB/RB\uff09", "\u79fb\u52a8\u7075\u654f\u5ea6", "\u6309\u94ae\u4e0d\u900f\u660e\u5ea6", "\u9640\u87ba\u4eea\u7075\u654f\u5ea6", "\u9640\u87ba\u4eea\u6b7b\u533a", "\u6309\u94ae\u5927\u5c0f", "\u957f\u6309\u6682\u505c\u53ef\u8c03\u6574\u6218\u6597\u6309\u94ae\u7684\u4f4d\u7f6e\u3002", "\u91cd\u65b0\u6821\u51c6\u9640\u87ba\u4eea", "\u91cd\u7f6e\u6309\u94ae\u5e03\u5c40", "\u653b", "\u9632", "\u7528", "\u8e22", "\u4ee4", "\u6a21", "\u2161", "\u62d6\u52a8\u6309\u94ae \u2022 \u70b9\u51fb\u6682\u505c\u4ee5\u5b8c\u6210", "\u79fb\u52a8\u6447\u6746", "\u955c\u5934\u63a7\u5236\u533a\u57df", "\u653b\u51fb", "\u683c\u6321", "\u4f7f\u7528", "\u8e22\u51fb", "\u547d\u4ee4", "\u6b66\u5668\u6a21\u5f0f", "\u6682\u505c", "\u6309\u94ae\u7f16\u8f91\u5df2\u6392\u961f \u2014 \u70b9\u51fb\u4fdd\u5b58", "\u9640\u87ba\u4eea\u91cd\u65b0\u6821\u51c6\u5df2\u6392\u961f \u2014 \u70b9\u51fb\u4fdd\u5b58", "\u5e03\u5c40\u91cd\u7f6e\u5df2\u6392\u961f \u2014 \u70b9\u51fb\u4fdd\u5b58", "\u8df3", "\u4e22", "\u6b66", "\u76fe", "\u7f29", "\u89c6", "\u6536", "\u8fd4", "\u8bbe", "\u8df3\u8dc3", "\u4e22\u5f03\u7269\u54c1", "\u5207\u6362\u6b66\u5668", "\u5207\u6362\u76fe\u724c", "\u7f29\u653e\u89c6\u91ce", "\u5207\u6362\u955c\u5934\u89c6\u89d2", "\u6536\u8d77\u6216\u62d4\u51fa\u6b66\u5668", "\u8fd4\u56de", "\u89e6\u63a7\u8bbe\u7f6e", "\u5e27\u7387\u9650\u5236\uff0830 / 60 / 90 / \u5c4f\u5e55\u6700\u9ad8\uff09", "\u5de6\u624b\u64cd\u4f5c\u5e03\u5c40", "\u5feb\u6377\u52a8\u4f5c\uff1a\u6309\u4f4f\u6b64\u6309\u94ae\uff0c\u5411\u516b\u4e2a\u65b9\u5411\u4e4b\u4e00\u6ed1\u5230\u6240\u9700\u52a8\u4f5c\uff0c\u7136\u540e\u677e\u5f00\u5373\u53ef\u9009\u62e9\u3002", "\u22ef", "\u66f4\u591a\u6218\u6597\u64cd\u4f5c", "\u8981\u4e0b\u9a6c\uff0c\u8bf7\u5148\u505c\u4f4f\u9a6c\uff0c\u5411\u4e0b\u770b\uff0c\u7136\u540e\u70b9\u51fb\u201c\u4e0b\u9a6c\u201d\u63d0\u793a\u3002", "\u662f", "\u5426", "\u9009\u62e9\u5df2\u6539\u53d8\u3002\u8bf7\u518d\u6b21\u70b9\u9009\u7269\u54c1\u3002", "\u6ca1\u6709\u53ef\u653e\u7f6e\u6b64\u7269\u54c1\u7684\u7a7a\u4f4d\u3002", "\u6b64\u7269\u54c1\u65e0\u6cd5\u88c5\u5907\u3002", "\u5c1a\u672a\u6ee1\u8db3\u4f7f\u7528\u6b64\u7269\u54c1\u7684\u8981\u6c42\u3002", "\u6b64\u7269\u54c1\u65e0\u6cd5\u79fb\u5230\u8fd9\u91cc\u3002", "\u65e0\u6cd5\u79fb\u52a8\u6b64\u7269\u54c1\u3002", "\u804a\u5929", "\u5411\u6240\u6709\u4eba\u53d1\u9001\u6d88\u606f"},
        // cnt: Traditional Chinese
        {"\u904a\u6232\u8a9e\u8a00", "\u8b8a\u66f4\u904a\u6232\u8a9e\u8a00", "\u5132\u5b58", "\u53d6\u6d88", "\u5b8c\u5168\u91cd\u65b0\u555f\u52d5\u904a\u6232\u5f8c\u8a9e\u8a00\u624d\u6703\u751f\u6548\u3002", "\u7121\u6cd5\u5132\u5b58\u904a\u6232\u8a9e\u8a00\u3002", "\u89f8\u63a7\u64cd\u4f5c", "\u9640\u87ba\u5100\u7784\u6e96", "\u53cd\u8f49\u9640\u87ba\u5100\u5782\u76f4\u8ef8", "\u4e0a\u4e0b\u6ed1\u52d5\u700f\u89bd\u9078\u55ae", "\u9640\u87ba\u5100\u50c5\u7528\u65bc\u9060\u7a0b\u6b66\u5668", "\u9ede\u64ca\u6642\u540c\u6642\u78ba\u8a8d\u9192\u76ee\u63d0\u793a\u7684\u9078\u55ae\u9805\u76ee\uff08\u76f8\u5bb9\u6a21\u5f0f\uff09", "\u9ede\u64ca\u87a2\u5e55\u4e0a\u89d2\u7ffb\u52d5\u66f8\u9801\uff08LB/RB\uff09", "\u79fb\u52d5\u9748\u654f\u5ea6", "\u6309\u9215\u4e0d\u900f\u660e\u5ea6", "\u9640\u87ba\u5100\u9748\u654f\u5ea6", "\u9640\u87ba\u5100\u6b7b\u5340", "\u6309\u9215\u5927\u5c0f", "\u9577\u6309\u66ab\u505c\u53ef\u8abf\u6574\u6230\u9b25\u6309\u9215\u7684\u4f4d\u7f6e\u3002", "\u91cd\u65b0\u6821\u6e96\u9640\u87ba\u5100", "\u91cd\u8a2d\u6309\u9215\u914d\u7f6e", "\u653b", "\u9632", "\u7528", "\u8e22", "\u4ee4", "\u6a21", "\u2161", "\u62d6\u66f3\u6309\u9215 \u2022 \u9ede\u64ca\u300c\u66ab\u505c\u300d\u5b8c\u6210", "\u79fb\u52d5\u6416\u687f", "\u93e1\u982d\u63a7\u5236\u5340\u57df", "\u653b\u64ca", "\u683c\u64cb", "\u4f7f\u7528", "\u8e22\u64ca", "\u547d\u4ee4", "\u6b66\u5668\u6a21\u5f0f", "\u66ab\u505c", "\u6309\u9215\u7de8\u8f2f\u5df2\u6392\u7a0b \u2014 \u9ede\u64ca\u5132\u5b58", "\u9640\u87ba\u5100\u91cd\u65b0\u6821\u6e96\u5df2\u6392\u7a0b \u2014 \u9ede\u64ca\u5132\u5b58", "\u914d\u7f6e\u91cd\u8a2d\u5df2\u6392\u7a0b \u2014 \u9ede\u64ca\u5132\u5b58", "\u8df3", "\u4e1f", "\u6b66", "\u76fe", "\u7e2e", "\u8996", "\u6536", "\u8fd4", "\u8a2d", "\u8df3\u8e8d", "\u4e1f\u68c4\u7269\u54c1", "\u5207\u63db\u6b66\u5668", "\u5207\u63db\u76fe\u724c", "\u7e2e\u653e\u8996\u91ce", "\u5207\u63db\u93e1\u982d\u8996\u89d2", "\u6536\u8d77\u6216\u62d4\u51fa\u6b66\u5668", "\u8fd4\u56de", "\u89f8\u63a7\u8a2d\u5b9a", "\u5e40\u7387\u9650\u5236\uff0830 / 60 / 90 / \u87a2\u5e55\u6700\u9ad8\uff09", "\u5de6\u624b\u64cd\u4f5c\u4f48\u5c40", "\u5feb\u901f\u52d5\u4f5c\uff1a\u6309\u4f4f\u6b64\u6309\u9215\uff0c\u5411\u516b\u500b\u65b9\u5411\u4e4b\u4e00\u6ed1\u5230\u6240\u9700\u52d5\u4f5c\uff0c\u7136\u5f8c\u653e\u958b\u5373\u53ef\u9078\u64c7\u3002", "\u22ef", "\u66f4\u591a\u6230\u9b25\u52d5\u4f5c", "\u8981\u4e0b\u99ac\uff0c\u8acb\u5148\u505c\u4f4f\u99ac\uff0c\u5411\u4e0b\u770b\uff0c\u7136\u5f8c\u9ede\u64ca\u300c\u4e0b\u99ac\u300d\u63d0\u793a\u3002", "\u662f", "\u5426", "\u9078\u64c7\u5df2\u6539\u8b8a\u3002\u8acb\u518d\u6b21\u9ede\u9078\u7269\u54c1\u3002", "\u6c92\u6709\u53ef\u653e\u7f6e\u6b64\u7269\u54c1\u7684\u7a7a\u4f4d\u3002", "\u6b64\u7269\u54c1\u7121\u6cd5\u88dd\u5099\u3002", "\u5c1a\u672a\u6eff\u8db3\u4f7f\u7528\u6b64\u7269\u54c1\u7684\u8981\u6c42\u3002", "\u6b64\u7269\u54c1\u7121\u6cd5\u79fb\u5230\u9019\u88e1\u3002", "\u7121\u6cd5\u79fb\u52d5\u6b64\u7269\u54c1\u3002", "\u804a\u5929", "\u50b3\u9001\u8a0a\u606f\u7d66\u6240\u6709\u4eba"},
        // cz: Czech
        {"Jazyk hry", "Zm\u011bnit jazyk hry", "Ulo\u017eit", "Zru\u0161it", "Jazyk se pou\u017eije po \u00fapln\u00e9m restartov\u00e1n\u00ed hry.", "Jazyk hry se nepoda\u0159ilo ulo\u017eit.", "Dotykov\u00e9 ovl\u00e1d\u00e1n\u00ed", "M\u00ed\u0159en\u00ed gyroskopem", "Obr\u00e1tit svislou osu gyroskopu", "Svisl\u00fdm p\u0159ejet\u00edm proch\u00e1zet nab\u00eddky", "Gyroskop jen pro st\u0159eln\u00e9 zbran\u011b", "Klepnut\u00ed tak\u00e9 potvrd\u00ed zv\u00fdrazn\u011bnou polo\u017eku (kompatibilita)", "Klepnut\u00edm do horn\u00edch roh\u016f listujete str\u00e1nkami knih (LB/RB)", "Citlivost pohybu", "Pr\u016fhlednost tla\u010d\u00edtek", "Citlivost gyroskopu", "Mrtv\u00e1 z\u00f3na gyroskopu", "Velikost tla\u010d\u00edtek", "Podr\u017een\u00edm Pauzy uprav\u00edte pozice bojov\u00fdch tla\u010d\u00edtek.", "Znovu vyst\u0159edit gyroskop", "Obnovit rozlo\u017een\u00ed tla\u010d\u00edtek", "\u00daT", "KRYT", "POU\u017d", "KOP", "ROZ", "RE\u017d", "II", "P\u0159etahujte tla\u010d\u00edtka \u2022 klepnut\u00edm na Pauzu dokon\u010dete", "Pohybov\u00fd ovlada\u010d", "Oblast ovl\u00e1d\u00e1n\u00ed kamery", "\u00datok", "Kryt", "Pou\u017e\u00edt", "Kopnout", "Rozkazy", "Re\u017eim zbran\u011b", "Pauza", "\u00daprava tla\u010d\u00edtek je p\u0159ipravena \u2014 klepn\u011bte na Ulo\u017eit", "Nov\u00e9 vyst\u0159ed\u011bn\u00ed gyroskopu je p\u0159ipraveno \u2014 klepn\u011bte na Ulo\u017eit", "Obnoven\u00ed rozlo\u017een\u00ed je p\u0159ipraveno \u2014 klepn\u011bte na Ulo\u017eit", "SKOK", "ODHO", "ZBR", "\u0160T\u00cdT", "LUPA", "KAM", "POCH", "ZP\u011aT", "NAST", "Skok", "Odhodit p\u0159edm\u011bt", "P\u0159epnout zbra\u0148", "P\u0159epnout \u0161t\u00edt", "P\u0159ibl\u00ed\u017een\u00ed", "Zm\u011bnit pohled kamery", "Schovat nebo tasit zbra\u0148", "Zp\u011bt", "Nastaven\u00ed dotyku", "Limit sn\u00edmk\u016f (30 / 60 / 90 / maximum displeje)", "Rozlo\u017een\u00ed pro lev\u00e1ky", "Rychl\u00e9 akce: podr\u017ete toto tla\u010d\u00edtko, p\u0159eje\u010fte k po\u017eadovan\u00e9 akci v jednom z 8 sm\u011br\u016f a uvoln\u011bte.", "\u22ef", "Dal\u0161\u00ed bojov\u00e9 akce", "Chcete-li sesednout, zastavte kon\u011b, pod\u00edvejte se dol\u016f a klepn\u011bte na n\u00e1pis \u201eSesednout\u201c.", "Ano", "Ne", "V\u00fdb\u011br se zm\u011bnil. Klepn\u011bte na p\u0159edm\u011bt znovu.", "Pro tento p\u0159edm\u011bt nen\u00ed voln\u00e9 m\u00edsto.", "Tento p\u0159edm\u011bt nelze nasadit.", "Po\u017eadavky na pou\u017eit\u00ed p\u0159edm\u011btu nejsou spln\u011bny.", "Tento p\u0159edm\u011bt sem nelze p\u0159esunout.", "P\u0159edm\u011bt se nepoda\u0159ilo p\u0159esunout.", "Chat", "Chat pro v\u0161echny"},
        // de: German
        {"Spielsprache", "Spielsprache \u00e4ndern", "Speichern", "Abbrechen", "Die Sprache wird nach einem vollst\u00e4ndigen Neustart des Spiels angewendet.", "Die Spielsprache konnte nicht gespeichert werden.", "Touch-Steuerung", "Zielen mit Gyroskop", "Vertikale Gyroskopachse umkehren", "Vertikal wischen, um durch Men\u00fcs zu navigieren", "Gyroskop nur f\u00fcr Fernwaffen", "Tippen best\u00e4tigt auch den markierten Men\u00fcpunkt (Kompatibilit\u00e4t)", "Obere Bildschirmecken antippen bl\u00e4ttert Buchseiten (LB/RB)", "Bewegungsempfindlichkeit", "Schaltfl\u00e4chendeckkraft", "Gyroskopempfindlichkeit", "Gyroskop-Totzone", "Tastengr\u00f6\u00dfe", "Pause gedr\u00fcckt halten, um die Kampftasten zu verschieben.", "Gyroskop neu zentrieren", "Tastenlayout zur\u00fccksetzen", "ANG", "BLK", "NUTZ", "TRIT", "BEF", "MOD", "II", "Tasten ziehen \u2022 zum Beenden Pause antippen", "Bewegungsstick", "Kamerasteuerungsbereich", "Angreifen", "Blocken", "Benutzen", "Treten", "Befehle", "Waffenmodus", "Pause", "Tastenbearbeitung vorgemerkt \u2014 Speichern tippen", "Gyroskop-Zentrierung vorgemerkt \u2014 Speichern tippen", "Layout-Zur\u00fccksetzung vorgemerkt \u2014 Speichern tippen", "SPRG", "WEG", "WAF", "SCH", "ZOOM", "KAM", "HOL", "ZUR", "EINS", "Springen", "Gegenstand fallen lassen", "Waffe wechseln", "Schild wechseln", "Ansicht vergr\u00f6\u00dfern", "Kameraperspektive wechseln", "Waffe wegstecken oder ziehen", "Zur\u00fcck", "Touch-Einstellungen", "Bildratenlimit (30 / 60 / 90 / Display-Maximum)", "Linksh\u00e4nder-Layout", "Schnellaktionen: Diese Taste halten, in eine von 8 Richtungen zur gew\u00fcnschten Aktion ziehen und loslassen.", "\u22ef", "Weitere Kampfaktionen", "Zum Absteigen das Pferd anhalten, nach unten schauen und auf \u201eAbsitzen\u201c tippen.", "Ja", "Nein", "Die Auswahl hat sich ge\u00e4ndert. Tippe erneut auf den Gegenstand.", "F\u00fcr diesen Gegenstand ist kein Platz frei.", "Dieser Gegenstand kann nicht ausger\u00fcstet werden.", "Die Anforderungen f\u00fcr diesen Gegenstand sind nicht erf\u00fcllt.", "Dieser Gegenstand kann nicht hierher verschoben werden.", "Der Gegenstand konnte nicht verschoben werden.", "Chat", "Chat an alle"},
        // en: English default, must retain complete coverage because it is the fallback.
        {"Game language", "Change game language", "Save", "Cancel", "Language will apply after a full restart of the game.", "Could not save the game language.", "Touch controls", "Gyroscope aiming", "Invert gyroscope vertical axis", "Swipe vertically to navigate menus", "Gyroscope for ranged weapons only", "Tap also confirms the highlighted menu item (compatibility)", "Tap the top screen corners to turn book pages (LB/RB)", "Movement sensitivity", "Button opacity", "Gyroscope sensitivity", "Gyroscope deadzone", "Button size", "Press and hold Pause to move the combat buttons.", "Recenter gyroscope", "Reset button layout", "ATK", "BLK", "USE", "KICK", "ORD", "MODE", "II", "Drag buttons \u2022 tap Pause to finish", "Movement stick", "Camera control area", "Attack", "Block", "Use", "Kick", "Orders", "Weapon mode", "Pause", "Button editing queued \u2014 tap Save", "Gyroscope recenter queued \u2014 tap Save", "Layout reset queued \u2014 tap Save", "JMP", "DROP", "WPN", "SHD", "ZOOM", "CAM", "SHTH", "BACK", "CFG", "Jump", "Drop item", "Change weapon", "Cycle shield", "Zoom", "Change camera view", "Sheathe or draw weapon", "Back", "Touch settings", "Frame rate limit (30 / 60 / 90 / display max)", "Left-handed control layout", "Quick actions: hold this button, slide toward the action you want in one of 8 directions, then release.", "\u22ef", "More battle actions", "To dismount, stop the horse, look down, and tap the \u201cDismount\u201d prompt.", "Yes", "No", "The selection changed. Tap the item again.", "There is no free slot for this item.", "This item cannot be equipped.", "The requirements for this item are not met.", "This item cannot be moved here.", "The item could not be moved.", "Chat", "Chat to all"},
        // es: Spanish
        {"Idioma del juego", "Cambiar idioma del juego", "Guardar", "Cancelar", "El idioma se aplicar\u00e1 tras reiniciar el juego por completo.", "No se pudo guardar el idioma del juego.", "Controles t\u00e1ctiles", "Apuntar con giroscopio", "Invertir eje vertical del giroscopio", "Deslizar verticalmente para recorrer los men\u00fas", "Giroscopio solo para armas a distancia", "Tocar tambi\u00e9n confirma la opci\u00f3n resaltada (compatibilidad)", "Tocar las esquinas superiores pasa p\u00e1ginas de libro (LB/RB)", "Sensibilidad de movimiento", "Opacidad de los botones", "Sensibilidad del giroscopio", "Zona muerta del giroscopio", "Tama\u00f1o de botones", "Mant\u00e9n pulsado Pausa para mover los botones de combate.", "Recentrar giroscopio", "Restablecer disposici\u00f3n de botones", "ATQ", "BLQ", "USAR", "PAT", "ORD", "MODO", "II", "Arrastra los botones \u2022 toca Pausa para terminar", "Control de movimiento", "\u00c1rea de control de c\u00e1mara", "Atacar", "Bloquear", "Usar", "Patada", "\u00d3rdenes", "Modo de arma", "Pausa", "Edici\u00f3n de botones preparada \u2014 toca Guardar", "Recentrado del giroscopio preparado \u2014 toca Guardar", "Restablecimiento preparado \u2014 toca Guardar", "SALT", "SOLT", "ARM", "ESC", "ZOOM", "C\u00c1M", "ENV", "ATR", "AJUS", "Saltar", "Soltar objeto", "Cambiar de arma", "Cambiar de escudo", "Zoom", "Cambiar vista de c\u00e1mara", "Envainar o desenvainar el arma", "Atr\u00e1s", "Ajustes t\u00e1ctiles", "L\u00edmite de FPS (30 / 60 / 90 / m\u00e1ximo de pantalla)", "Disposici\u00f3n para zurdos", "Acciones r\u00e1pidas: mant\u00e9n este bot\u00f3n, desliza hacia la acci\u00f3n deseada en una de 8 direcciones y suelta.", "\u22ef", "M\u00e1s acciones de batalla", "Para desmontar, det\u00e9n el caballo, mira hacia abajo y toca el aviso \u00abDesmontar\u00bb.", "S\u00ed", "No", "La selecci\u00f3n ha cambiado. Toca el objeto de nuevo.", "No hay espacio libre para este objeto.", "Este objeto no se puede equipar.", "No cumples los requisitos para este objeto.", "Este objeto no se puede mover aqu\u00ed.", "No se pudo mover el objeto.", "Chat", "Chat para todos"},
        // fr: French
        {"Langue du jeu", "Changer la langue du jeu", "Enregistrer", "Annuler", "La langue sera appliqu\u00e9e apr\u00e8s un red\u00e9marrage complet du jeu.", "Impossible d\u2019enregistrer la langue du jeu.", "Commandes tactiles", "Vis\u00e9e au gyroscope", "Inverser l\u2019axe vertical du gyroscope", "Balayer verticalement pour parcourir les menus", "Gyroscope uniquement pour les armes \u00e0 distance", "Un appui confirme aussi l\u2019option surlign\u00e9e (compatibilit\u00e9)", "Toucher les coins sup\u00e9rieurs tourne les pages (LB/RB)", "Sensibilit\u00e9 du d\u00e9placement", "Opacit\u00e9 des boutons", "Sensibilit\u00e9 du gyroscope", "Zone morte du gyroscope", "Taille des boutons", "Maintenez Pause pour d\u00e9placer les boutons de combat.", "Recentrer le gyroscope", "R\u00e9initialiser la disposition des boutons", "ATQ", "BLC", "UTL", "PIED", "ORD", "MODE", "II", "D\u00e9placez les boutons \u2022 touchez Pause pour terminer", "Joystick de d\u00e9placement", "Zone de contr\u00f4le de la cam\u00e9ra", "Attaquer", "Bloquer", "Utiliser", "Coup de pied", "Ordres", "Mode d\u2019arme", "Pause", "Modification des boutons en attente \u2014 touchez Enregistrer", "Recentrage du gyroscope en attente \u2014 touchez Enregistrer", "R\u00e9initialisation en attente \u2014 touchez Enregistrer", "SAUT", "JET", "ARM", "BOU", "ZOOM", "CAM", "RANG", "RET", "R\u00c9GL", "Sauter", "Jeter l\u2019objet", "Changer d\u2019arme", "Changer de bouclier", "Zoomer", "Changer de vue cam\u00e9ra", "Ranger ou d\u00e9gainer l\u2019arme", "Retour", "R\u00e9glages tactiles", "Limite de FPS (30 / 60 / 90 / max. de l\u2019\u00e9cran)", "Disposition pour gauchers", "Actions rapides : maintenez ce bouton, glissez vers l\u2019action voulue dans l\u2019une des 8 directions, puis rel\u00e2chez.", "\u22ef", "Autres actions de combat", "Pour descendre de cheval, arr\u00eatez-le, regardez vers le bas, puis touchez l\u2019invite \u00ab Descendre \u00bb.", "Oui", "Non", "La s\u00e9lection a chang\u00e9. Touchez \u00e0 nouveau l\u2019objet.", "Il n\u2019y a pas de place libre pour cet objet.", "Cet objet ne peut pas \u00eatre \u00e9quip\u00e9.", "Les conditions requises pour cet objet ne sont pas remplies.", "Cet objet ne peut pas \u00eatre d\u00e9plac\u00e9 ici.", "Impossible de d\u00e9placer l\u2019objet.", "Chat", "Chat pour tous"},
        // hu: Hungarian
        {"J\u00e1t\u00e9k nyelve", "J\u00e1t\u00e9k nyelv\u00e9nek m\u00f3dos\u00edt\u00e1sa", "Ment\u00e9s", "M\u00e9gse", "A nyelv a j\u00e1t\u00e9k teljes \u00fajraind\u00edt\u00e1sa ut\u00e1n l\u00e9p \u00e9letbe.", "Nem siker\u00fclt menteni a j\u00e1t\u00e9k nyelv\u00e9t.", "\u00c9rint\u00e9ses vez\u00e9rl\u00e9s", "C\u00e9lz\u00e1s giroszk\u00f3ppal", "Giroszk\u00f3p f\u00fcgg\u0151leges tengely\u00e9nek megford\u00edt\u00e1sa", "F\u00fcgg\u0151leges h\u00faz\u00e1s a men\u00fck navig\u00e1l\u00e1s\u00e1hoz", "Giroszk\u00f3p csak t\u00e1vols\u00e1gi fegyverekhez", "A koppint\u00e1s a kijel\u00f6lt men\u00fcpontot is meger\u0151s\u00edti (kompatibilit\u00e1s)", "A fels\u0151 sarkok meg\u00e9rint\u00e9se lapozza a k\u00f6nyvoldalakat (LB/RB)", "Mozg\u00e1s \u00e9rz\u00e9kenys\u00e9ge", "Gombok \u00e1tl\u00e1tszatlans\u00e1ga", "Giroszk\u00f3p \u00e9rz\u00e9kenys\u00e9ge", "Giroszk\u00f3p holtz\u00f3n\u00e1ja", "Gombok m\u00e9rete", "A harci gombok \u00e1thelyez\u00e9s\u00e9hez tartsd nyomva a Sz\u00fcnet gombot.", "Giroszk\u00f3p k\u00f6z\u00e9pre \u00e1ll\u00edt\u00e1sa", "Gombkioszt\u00e1s alaphelyzetbe \u00e1ll\u00edt\u00e1sa", "T\u00c1M", "V\u00c9D", "HASZ", "R\u00daG", "PAR", "M\u00d3D", "II", "H\u00fazd a gombokat \u2022 a befejez\u00e9shez koppints a Sz\u00fcnetre", "Mozg\u00e1svez\u00e9rl\u0151", "Kameravez\u00e9rl\u00e9si ter\u00fclet", "T\u00e1mad\u00e1s", "V\u00e9dekez\u00e9s", "Haszn\u00e1lat", "R\u00fag\u00e1s", "Parancsok", "Fegyverm\u00f3d", "Sz\u00fcnet", "Gombszerkeszt\u00e9s el\u0151k\u00e9sz\u00edtve \u2014 koppints a Ment\u00e9sre", "Giroszk\u00f3p-k\u00f6zpontos\u00edt\u00e1s el\u0151k\u00e9sz\u00edtve \u2014 koppints a Ment\u00e9sre", "Kioszt\u00e1s vissza\u00e1ll\u00edt\u00e1sa el\u0151k\u00e9sz\u00edtve \u2014 koppints a Ment\u00e9sre", "UGR", "EJD", "FEG", "PAJ", "ZOOM", "KAM", "TOK", "VISS", "BE\u00c1L", "Ugr\u00e1s", "T\u00e1rgy eldob\u00e1sa", "Fegyverv\u00e1lt\u00e1s", "Pajzsv\u00e1lt\u00e1s", "Nagy\u00edt\u00e1s", "Kameran\u00e9zet v\u00e1lt\u00e1sa", "Fegyver elrak\u00e1sa vagy el\u0151v\u00e9tele", "Vissza", "\u00c9rint\u00e9sbe\u00e1ll\u00edt\u00e1sok", "K\u00e9pkorl\u00e1t (30 / 60 / 90 / kijelz\u0151 maximuma)", "Balkezes elrendez\u00e9s", "Gyors m\u0171veletek: tartsd nyomva ezt a gombot, h\u00fazd a k\u00edv\u00e1nt m\u0171velet fel\u00e9 a 8 ir\u00e1ny egyik\u00e9ben, majd engedd el.", "\u22ef", "Tov\u00e1bbi harci m\u0171veletek", "A lesz\u00e1ll\u00e1shoz \u00e1ll\u00edtsd meg a lovat, n\u00e9zz lefel\u00e9, majd koppints a \u201eLesz\u00e1ll\u00e1s\u201d feliratra.", "Igen", "Nem", "A kijel\u00f6l\u00e9s megv\u00e1ltozott. Koppints \u00fajra a t\u00e1rgyra.", "Nincs szabad hely ennek a t\u00e1rgynak.", "Ez a t\u00e1rgy nem szerelhet\u0151 fel.", "A t\u00e1rgy haszn\u00e1lat\u00e1nak felt\u00e9telei nem teljes\u00fclnek.", "Ez a t\u00e1rgy nem helyezhet\u0151 ide.", "A t\u00e1rgyat nem siker\u00fclt \u00e1thelyezni.", "Chat", "Cseveg\u00e9s mindenkinek"},
        // ja: Japanese
        {"\u30b2\u30fc\u30e0\u8a00\u8a9e", "\u30b2\u30fc\u30e0\u8a00\u8a9e\u3092\u5909\u66f4", "\u4fdd\u5b58", "\u30ad\u30e3\u30f3\u30bb\u30eb", "\u30b2\u30fc\u30e0\u3092\u5b8c\u5168\u306b\u518d\u8d77\u52d5\u3059\u308b\u3068\u8a00\u8a9e\u304c\u9069\u7528\u3055\u308c\u307e\u3059\u3002", "\u30b2\u30fc\u30e0\u8a00\u8a9e\u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002", "\u30bf\u30c3\u30c1\u64cd\u4f5c", "\u30b8\u30e3\u30a4\u30ed\u7167\u6e96", "\u30b8\u30e3\u30a4\u30ed\u306e\u4e0a\u4e0b\u53cd\u8ee2", "\u4e0a\u4e0b\u30b9\u30ef\u30a4\u30d7\u3067\u30e1\u30cb\u30e5\u30fc\u3092\u79fb\u52d5", "\u30b8\u30e3\u30a4\u30ed\u306f\u9060\u8ddd\u96e2\u6b66\u5668\u306e\u307f", "\u30bf\u30c3\u30d7\u3067\u3082\u9078\u629e\u4e2d\u306e\u9805\u76ee\u3092\u6c7a\u5b9a\uff08\u4e92\u63db\u30e2\u30fc\u30c9\uff09", "\u753b\u9762\u306e\u4e0a\u9685\u3092\u30bf\u30c3\u30d7\u3067\u672c\u306e\u30da\u30fc\u30b8\u3092\u3081\u304f\u308b\uff08LB/RB\uff09", "\u79fb\u52d5\u611f\u5ea6", "\u30dc\u30bf\u30f3\u306e\u4e0d\u900f\u660e\u5ea6", "\u30b8\u30e3\u30a4\u30ed\u611f\u5ea6", "\u30b8\u30e3\u30a4\u30ed\u306e\u30c7\u30c3\u30c9\u30be\u30fc\u30f3", "\u30dc\u30bf\u30f3\u30b5\u30a4\u30ba", "\u4e00\u6642\u505c\u6b62\u3092\u9577\u62bc\u3057\u3059\u308b\u3068\u6226\u95d8\u30dc\u30bf\u30f3\u306e\u4f4d\u7f6e\u3092\u8abf\u6574\u3067\u304d\u307e\u3059\u3002", "\u30b8\u30e3\u30a4\u30ed\u3092\u518d\u30bb\u30f3\u30bf\u30ea\u30f3\u30b0", "\u30dc\u30bf\u30f3\u914d\u7f6e\u3092\u30ea\u30bb\u30c3\u30c8", "\u653b", "\u9632", "\u4f7f", "\u8e74", "\u547d", "\u5207\u66ff", "\u2161", "\u30dc\u30bf\u30f3\u3092\u30c9\u30e9\u30c3\u30b0 \u2022 \u7d42\u4e86\u3059\u308b\u306b\u306f\u4e00\u6642\u505c\u6b62\u3092\u30bf\u30c3\u30d7", "\u79fb\u52d5\u30b9\u30c6\u30a3\u30c3\u30af", "\u30ab\u30e1\u30e9\u64cd\u4f5c\u30a8\u30ea\u30a2", "\u653b\u6483", "\u9632\u5fa1", "\u4f7f\u7528", "\u8e74\u308a", "\u547d\u4ee4", "\u6b66\u5668\u30e2\u30fc\u30c9\u5207\u66ff", "\u4e00\u6642\u505c\u6b62", "\u30dc\u30bf\u30f3\u7de8\u96c6\u3092\u4e88\u7d04\u3057\u307e\u3057\u305f \u2014 \u4fdd\u5b58\u3092\u30bf\u30c3\u30d7", "\u30b8\u30e3\u30a4\u30ed\u306e\u518d\u30bb\u30f3\u30bf\u30ea\u30f3\u30b0\u3092\u4e88\u7d04\u3057\u307e\u3057\u305f \u2014 \u4fdd\u5b58\u3092\u30bf\u30c3\u30d7", "\u30dc\u30bf\u30f3\u914d\u7f6e\u306e\u30ea\u30bb\u30c3\u30c8\u3092\u4e88\u7d04\u3057\u307e\u3057\u305f \u2014 \u4fdd\u5b58\u3092\u30bf\u30c3\u30d7", "\u8df3", "\u6368", "\u6b66", "\u76fe", "\u62e1", "\u8996", "\u7d0d", "\u623b", "\u8a2d", "\u30b8\u30e3\u30f3\u30d7", "\u30a2\u30a4\u30c6\u30e0\u3092\u6368\u3066\u308b", "\u6b66\u5668\u3092\u5207\u308a\u66ff\u3048\u308b", "\u76fe\u3092\u5207\u308a\u66ff\u3048\u308b", "\u30ba\u30fc\u30e0", "\u30ab\u30e1\u30e9\u8996\u70b9\u3092\u5207\u308a\u66ff\u3048\u308b", "\u6b66\u5668\u3092\u53ce\u3081\u308b\uff0f\u629c\u304f", "\u623b\u308b", "\u30bf\u30c3\u30c1\u8a2d\u5b9a", "\u30d5\u30ec\u30fc\u30e0\u30ec\u30fc\u30c8\u5236\u9650\uff0830 / 60 / 90 / \u30c7\u30a3\u30b9\u30d7\u30ec\u30a4\u6700\u5927\uff09", "\u5de6\u5229\u304d\u30ec\u30a4\u30a2\u30a6\u30c8", "\u30af\u30a4\u30c3\u30af\u30a2\u30af\u30b7\u30e7\u30f3\uff1a\u3053\u306e\u30dc\u30bf\u30f3\u3092\u62bc\u3057\u305f\u307e\u307e\u30018\u65b9\u5411\u306e\u3044\u305a\u308c\u304b\u306b\u3042\u308b\u64cd\u4f5c\u3078\u30b9\u30e9\u30a4\u30c9\u3057\u3001\u6307\u3092\u96e2\u3057\u3066\u9078\u629e\u3057\u307e\u3059\u3002", "\u22ef", "\u305d\u306e\u4ed6\u306e\u6226\u95d8\u30a2\u30af\u30b7\u30e7\u30f3", "\u99ac\u304b\u3089\u964d\u308a\u308b\u306b\u306f\u3001\u99ac\u3092\u6b62\u3081\u3066\u4e0b\u3092\u5411\u304d\u3001\u300c\u964d\u308a\u308b\u300d\u306e\u8868\u793a\u3092\u30bf\u30c3\u30d7\u3057\u307e\u3059\u3002", "\u306f\u3044", "\u3044\u3044\u3048", "\u9078\u629e\u304c\u5909\u308f\u308a\u307e\u3057\u305f\u3002\u3082\u3046\u4e00\u5ea6\u30a2\u30a4\u30c6\u30e0\u3092\u30bf\u30c3\u30d7\u3057\u3066\u304f\u3060\u3055\u3044\u3002", "\u3053\u306e\u30a2\u30a4\u30c6\u30e0\u3092\u5165\u308c\u308b\u7a7a\u304d\u67a0\u304c\u3042\u308a\u307e\u305b\u3093\u3002", "\u3053\u306e\u30a2\u30a4\u30c6\u30e0\u306f\u88c5\u5099\u3067\u304d\u307e\u305b\u3093\u3002", "\u3053\u306e\u30a2\u30a4\u30c6\u30e0\u306e\u4f7f\u7528\u6761\u4ef6\u3092\u6e80\u305f\u3057\u3066\u3044\u307e\u305b\u3093\u3002", "\u3053\u306e\u30a2\u30a4\u30c6\u30e0\u306f\u3053\u3053\u306b\u79fb\u52d5\u3067\u304d\u307e\u305b\u3093\u3002", "\u30a2\u30a4\u30c6\u30e0\u3092\u79fb\u52d5\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002", "\u30c1\u30e3\u30c3\u30c8", "\u5168\u54e1\u3078\u306e\u30c1\u30e3\u30c3\u30c8"},
        // pl: Polish
        {"J\u0119zyk gry", "Zmie\u0144 j\u0119zyk gry", "Zapisz", "Anuluj", "J\u0119zyk zostanie zastosowany po pe\u0142nym ponownym uruchomieniu gry.", "Nie uda\u0142o si\u0119 zapisa\u0107 j\u0119zyka gry.", "Sterowanie dotykowe", "Celowanie \u017cyroskopem", "Odwr\u00f3\u0107 pionow\u0105 o\u015b \u017cyroskopu", "Przesuwaj pionowo, aby porusza\u0107 si\u0119 po menu", "\u017byroskop tylko dla broni dystansowej", "Dotkni\u0119cie tak\u017ce zatwierdza pod\u015bwietlon\u0105 opcj\u0119 (zgodno\u015b\u0107)", "Dotkni\u0119cie g\u00f3rnych rog\u00f3w przewraca strony ksi\u0119gi (LB/RB)", "Czu\u0142o\u015b\u0107 ruchu", "Przezroczysto\u015b\u0107 przycisk\u00f3w", "Czu\u0142o\u015b\u0107 \u017cyroskopu", "Martwa strefa \u017cyroskopu", "Rozmiar przycisk\u00f3w", "Przytrzymaj Pauz\u0119, aby przesun\u0105\u0107 przyciski walki.", "Wy\u015brodkuj \u017cyroskop", "Zresetuj uk\u0142ad przycisk\u00f3w", "ATK", "BLK", "U\u017bYJ", "KOP", "ROZ", "TRYB", "II", "Przeci\u0105gaj przyciski \u2022 dotknij Pauzy, aby zako\u0144czy\u0107", "Dr\u0105\u017cek ruchu", "Obszar sterowania kamer\u0105", "Atak", "Blok", "U\u017cyj", "Kopni\u0119cie", "Rozkazy", "Tryb broni", "Pauza", "Edycja przycisk\u00f3w oczekuje \u2014 dotknij Zapisz", "Centrowanie \u017cyroskopu oczekuje \u2014 dotknij Zapisz", "Reset uk\u0142adu oczekuje \u2014 dotknij Zapisz", "SKOK", "RZU\u0106", "BRO\u0143", "TAR", "ZOOM", "KAM", "SCH", "WST", "UST", "Skok", "Upu\u015b\u0107 przedmiot", "Zmie\u0144 bro\u0144", "Zmie\u0144 tarcz\u0119", "Przybli\u017cenie", "Zmie\u0144 widok kamery", "Schowaj lub wyci\u0105gnij bro\u0144", "Wstecz", "Ustawienia dotyku", "Limit klatek (30 / 60 / 90 / maks. ekranu)", "Uk\u0142ad dla lewor\u0119cznych", "Szybkie akcje: przytrzymaj ten przycisk, przesu\u0144 w jednym z 8 kierunk\u00f3w do wybranej akcji i pu\u015b\u0107.", "\u22ef", "Wi\u0119cej dzia\u0142a\u0144 bojowych", "Aby zsi\u0105\u015b\u0107, zatrzymaj konia, sp\u00f3jrz w d\u00f3\u0142 i dotknij napisu \u201eZsi\u0105d\u017a\u201c.", "Tak", "Nie", "Wyb\u00f3r si\u0119 zmieni\u0142. Dotknij przedmiotu ponownie.", "Nie ma wolnego miejsca na ten przedmiot.", "Tego przedmiotu nie mo\u017cna wyposa\u017cy\u0107.", "Wymagania tego przedmiotu nie s\u0105 spe\u0142nione.", "Nie mo\u017cna przenie\u015b\u0107 tego przedmiotu tutaj.", "Nie uda\u0142o si\u0119 przenie\u015b\u0107 przedmiotu.", "Czat", "Czat do wszystkich"},
        // ru: Russian
        {"\u042f\u0437\u044b\u043a \u0438\u0433\u0440\u044b", "\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u044f\u0437\u044b\u043a \u0438\u0433\u0440\u044b", "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c", "\u041e\u0442\u043c\u0435\u043d\u0430", "\u042f\u0437\u044b\u043a \u043f\u0440\u0438\u043c\u0435\u043d\u0438\u0442\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u043b\u043d\u043e\u0433\u043e \u043f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u043a\u0430 \u0438\u0433\u0440\u044b.", "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u044f\u0437\u044b\u043a \u0438\u0433\u0440\u044b.", "\u0421\u0435\u043d\u0441\u043e\u0440\u043d\u043e\u0435 \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435", "\u041f\u0440\u0438\u0446\u0435\u043b\u0438\u0432\u0430\u043d\u0438\u0435 \u0433\u0438\u0440\u043e\u0441\u043a\u043e\u043f\u043e\u043c", "\u0418\u043d\u0432\u0435\u0440\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0432\u0435\u0440\u0442\u0438\u043a\u0430\u043b\u044c\u043d\u0443\u044e \u043e\u0441\u044c \u0433\u0438\u0440\u043e\u0441\u043a\u043e\u043f\u0430", "\u041b\u0438\u0441\u0442\u0430\u0442\u044c \u043c\u0435\u043d\u044e \u0432\u0435\u0440\u0442\u0438\u043a\u0430\u043b\u044c\u043d\u044b\u043c\u0438 \u0441\u0432\u0430\u0439\u043f\u0430\u043c\u0438", "\u0413\u0438\u0440\u043e\u0441\u043a\u043e\u043f \u0442\u043e\u043b\u044c\u043a\u043e \u0434\u043b\u044f \u0434\u0430\u043b\u044c\u043d\u043e\u0431\u043e\u0439\u043d\u043e\u0433\u043e \u043e\u0440\u0443\u0436\u0438\u044f", "\u041a\u0430\u0441\u0430\u043d\u0438\u0435 \u0442\u0430\u043a\u0436\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0430\u0435\u0442 \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u043d\u044b\u0439 \u043f\u0443\u043d\u043a\u0442 (\u0441\u043e\u0432\u043c\u0435\u0441\u0442\u0438\u043c\u043e\u0441\u0442\u044c)", "\u041a\u0430\u0441\u0430\u043d\u0438\u044f \u0432 \u0432\u0435\u0440\u0445\u043d\u0438\u0445 \u0443\u0433\u043b\u0430\u0445 \u043b\u0438\u0441\u0442\u0430\u044e\u0442 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u044b \u043a\u043d\u0438\u0433\u0438 (LB/RB)", "\u0427\u0443\u0432\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0434\u0432\u0438\u0436\u0435\u043d\u0438\u044f", "\u041f\u0440\u043e\u0437\u0440\u0430\u0447\u043d\u043e\u0441\u0442\u044c \u043a\u043d\u043e\u043f\u043e\u043a", "\u0427\u0443\u0432\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u0433\u0438\u0440\u043e\u0441\u043a\u043e\u043f\u0430", "\u041c\u0451\u0440\u0442\u0432\u0430\u044f \u0437\u043e\u043d\u0430 \u0433\u0438\u0440\u043e\u0441\u043a\u043e\u043f\u0430", "\u0420\u0430\u0437\u043c\u0435\u0440 \u043a\u043d\u043e\u043f\u043e\u043a", "\u0427\u0442\u043e\u0431\u044b \u043d\u0430\u0441\u0442\u0440\u043e\u0438\u0442\u044c \u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0431\u043e\u0435\u0432\u044b\u0445 \u043a\u043d\u043e\u043f\u043e\u043a, \u0437\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041f\u0430\u0443\u0437\u0430\u00bb.", "\u041e\u0442\u0446\u0435\u043d\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0433\u0438\u0440\u043e\u0441\u043a\u043e\u043f", "\u0421\u0431\u0440\u043e\u0441\u0438\u0442\u044c \u0440\u0430\u0441\u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u043a\u043d\u043e\u043f\u043e\u043a", "\u0410\u0422\u041a", "\u0411\u041b\u041a", "\u0418\u0421\u041f", "\u041f\u041d\u041a", "\u041f\u0420\u041a", "\u0420\u0415\u0416", "II", "\u041f\u0435\u0440\u0435\u0442\u0430\u0441\u043a\u0438\u0432\u0430\u0439\u0442\u0435 \u043a\u043d\u043e\u043f\u043a\u0438 \u2022 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041f\u0430\u0443\u0437\u0443\u00bb, \u0447\u0442\u043e\u0431\u044b \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u0442\u044c", "\u0421\u0442\u0438\u043a \u0434\u0432\u0438\u0436\u0435\u043d\u0438\u044f", "\u041e\u0431\u043b\u0430\u0441\u0442\u044c \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u043a\u0430\u043c\u0435\u0440\u043e\u0439", "\u0410\u0442\u0430\u043a\u0430", "\u0411\u043b\u043e\u043a", "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c", "\u041f\u0438\u043d\u043e\u043a", "\u041f\u0440\u0438\u043a\u0430\u0437\u044b", "\u0420\u0435\u0436\u0438\u043c \u043e\u0440\u0443\u0436\u0438\u044f", "\u041f\u0430\u0443\u0437\u0430", "\u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435 \u043a\u043d\u043e\u043f\u043e\u043a \u0432\u044b\u0431\u0440\u0430\u043d\u043e \u2014 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c\u00bb", "\u0426\u0435\u043d\u0442\u0440\u043e\u0432\u043a\u0430 \u0433\u0438\u0440\u043e\u0441\u043a\u043e\u043f\u0430 \u0432\u044b\u0431\u0440\u0430\u043d\u0430 \u2014 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c\u00bb", "\u0421\u0431\u0440\u043e\u0441 \u0440\u0430\u0441\u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0432\u044b\u0431\u0440\u0430\u043d \u2014 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c\u00bb", "\u041f\u0420\u0416", "\u0411\u0420\u0421", "\u041e\u0420\u0416", "\u0429\u0418\u0422", "\u0417\u0423\u041c", "\u041a\u0410\u041c", "\u0423\u0411\u0420", "\u041d\u0410\u0417", "\u041d\u0410\u0421", "\u041f\u0440\u044b\u0436\u043e\u043a", "\u0411\u0440\u043e\u0441\u0438\u0442\u044c \u043f\u0440\u0435\u0434\u043c\u0435\u0442", "\u0421\u043c\u0435\u043d\u0438\u0442\u044c \u043e\u0440\u0443\u0436\u0438\u0435", "\u0421\u043c\u0435\u043d\u0438\u0442\u044c \u0449\u0438\u0442", "\u041f\u0440\u0438\u0431\u043b\u0438\u0437\u0438\u0442\u044c", "\u0421\u043c\u0435\u043d\u0438\u0442\u044c \u0432\u0438\u0434 \u043a\u0430\u043c\u0435\u0440\u044b", "\u0423\u0431\u0440\u0430\u0442\u044c \u0438\u043b\u0438 \u0434\u043e\u0441\u0442\u0430\u0442\u044c \u043e\u0440\u0443\u0436\u0438\u0435", "\u041d\u0430\u0437\u0430\u0434", "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0441\u0435\u043d\u0441\u043e\u0440\u043d\u043e\u0433\u043e \u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f", "\u041b\u0438\u043c\u0438\u0442 \u043a\u0430\u0434\u0440\u043e\u0432 (30 / 60 / 90 / \u043c\u0430\u043a\u0441\u0438\u043c\u0443\u043c \u0434\u0438\u0441\u043f\u043b\u0435\u044f)", "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0434\u043b\u044f \u043b\u0435\u0432\u0448\u0435\u0439", "\u0411\u044b\u0441\u0442\u0440\u044b\u0435 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f: \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0439\u0442\u0435 \u044d\u0442\u0443 \u043a\u043d\u043e\u043f\u043a\u0443, \u043f\u0440\u043e\u0432\u0435\u0434\u0438\u0442\u0435 \u043a \u043d\u0443\u0436\u043d\u043e\u043c\u0443 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044e \u0432 \u043e\u0434\u043d\u043e\u043c \u0438\u0437 8 \u043d\u0430\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0439 \u0438 \u043e\u0442\u043f\u0443\u0441\u0442\u0438\u0442\u0435 \u043f\u0430\u043b\u0435\u0446.", "\u22ef", "\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0431\u043e\u0435\u0432\u044b\u0435 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f", "\u0427\u0442\u043e\u0431\u044b \u0441\u043f\u0435\u0448\u0438\u0442\u044c\u0441\u044f, \u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0435 \u043b\u043e\u0448\u0430\u0434\u044c, \u043f\u043e\u0441\u043c\u043e\u0442\u0440\u0438\u0442\u0435 \u0432\u043d\u0438\u0437 \u0438 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430\u0434\u043f\u0438\u0441\u044c \u00ab\u0421\u043f\u0435\u0448\u0438\u0442\u044c\u0441\u044f\u00bb.", "\u0414\u0430", "\u041d\u0435\u0442", "\u0412\u044b\u0431\u043e\u0440 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u0441\u044f. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u043f\u0440\u0435\u0434\u043c\u0435\u0442 \u0435\u0449\u0451 \u0440\u0430\u0437.", "\u0414\u043b\u044f \u044d\u0442\u043e\u0433\u043e \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u0430 \u043d\u0435\u0442 \u0441\u0432\u043e\u0431\u043e\u0434\u043d\u043e\u0433\u043e \u043c\u0435\u0441\u0442\u0430.", "\u042d\u0442\u043e\u0442 \u043f\u0440\u0435\u0434\u043c\u0435\u0442 \u043d\u0435\u043b\u044c\u0437\u044f \u043d\u0430\u0434\u0435\u0442\u044c \u0438\u043b\u0438 \u0432\u0437\u044f\u0442\u044c \u0432 \u0440\u0443\u043a\u0438.", "\u041d\u0435 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u044b \u0442\u0440\u0435\u0431\u043e\u0432\u0430\u043d\u0438\u044f \u0434\u043b\u044f \u044d\u0442\u043e\u0433\u043e \u043f\u0440\u0435\u0434\u043c\u0435\u0442\u0430.", "\u042d\u0442\u043e\u0442 \u043f\u0440\u0435\u0434\u043c\u0435\u0442 \u043d\u0435\u043b\u044c\u0437\u044f \u043f\u0435\u0440\u0435\u043c\u0435\u0441\u0442\u0438\u0442\u044c \u0441\u044e\u0434\u0430.", "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0435\u0440\u0435\u043c\u0435\u0441\u0442\u0438\u0442\u044c \u043f\u0440\u0435\u0434\u043c\u0435\u0442.", "\u0427\u0430\u0442", "\u0427\u0430\u0442 \u0432\u0441\u0435\u043c"},
        // tr: Turkish
        {"Oyun dili", "Oyun dilini de\u011fi\u015ftir", "Kaydet", "\u0130ptal", "Dil, oyun tamamen yeniden ba\u015flat\u0131ld\u0131ktan sonra uygulanacak.", "Oyun dili kaydedilemedi.", "Dokunmatik kontroller", "Jiroskopla ni\u015fan alma", "Jiroskop dikey eksenini ters \u00e7evir", "Men\u00fclerde gezinmek i\u00e7in dikey kayd\u0131r", "Jiroskop yaln\u0131zca menzil silahlar\u0131 i\u00e7in", "Dokunma, vurgulanan men\u00fc \u00f6\u011fesini de onaylar (uyumluluk)", "\u00dcst k\u00f6\u015felere dokunmak kitap sayfalar\u0131n\u0131 \u00e7evirir (LB/RB)", "Hareket hassasiyeti", "D\u00fc\u011fme saydaml\u0131\u011f\u0131", "Jiroskop hassasiyeti", "Jiroskop \u00f6l\u00fc b\u00f6lgesi", "D\u00fc\u011fme boyutu", "Sava\u015f d\u00fc\u011fmelerini ta\u015f\u0131mak i\u00e7in Duraklat'a bas\u0131l\u0131 tutun.", "Jiroskopu yeniden ortala", "D\u00fc\u011fme d\u00fczenini s\u0131f\u0131rla", "SAL", "BLO", "KUL", "TEK", "EMR", "MOD", "II", "D\u00fc\u011fmeleri s\u00fcr\u00fckle \u2022 bitirmek i\u00e7in Duraklat'a dokun", "Hareket \u00e7ubu\u011fu", "Kamera kontrol alan\u0131", "Sald\u0131r", "Blokla", "Kullan", "Tekmele", "Emirler", "Silah modu", "Duraklat", "D\u00fc\u011fme d\u00fczenleme s\u0131raya al\u0131nd\u0131 \u2014 Kaydet'e dokun", "Jiroskop ortalama s\u0131raya al\u0131nd\u0131 \u2014 Kaydet'e dokun", "D\u00fczen s\u0131f\u0131rlama s\u0131raya al\u0131nd\u0131 \u2014 Kaydet'e dokun", "ZIP", "BIR", "SLH", "KAL", "YKN", "KAM", "KIN", "GER", "AYR", "Z\u0131pla", "E\u015fyay\u0131 b\u0131rak", "Silah de\u011fi\u015ftir", "Kalkan de\u011fi\u015ftir", "Yak\u0131nla\u015ft\u0131r", "Kamera g\u00f6r\u00fcn\u00fcm\u00fcn\u00fc de\u011fi\u015ftir", "Silah\u0131 k\u0131n\u0131na koy veya \u00e7ek", "Geri", "Dokunmatik ayarlar\u0131", "Kare h\u0131z\u0131 s\u0131n\u0131r\u0131 (30 / 60 / 90 / ekran \u00fcst s\u0131n\u0131r\u0131)", "Sol el d\u00fczeni", "H\u0131zl\u0131 eylemler: bu d\u00fc\u011fmeyi bas\u0131l\u0131 tutun, 8 y\u00f6nden birindeki eyleme kayd\u0131r\u0131n ve se\u00e7mek i\u00e7in b\u0131rak\u0131n.", "\u22ef", "Di\u011fer sava\u015f eylemleri", "Attan inmek i\u00e7in at\u0131 durdurun, a\u015fa\u011f\u0131 bak\u0131n ve \u201c\u0130n\u201d istemine dokunun.", "Evet", "Hay\u0131r", "Se\u00e7im de\u011fi\u015fti. E\u015fyaya tekrar dokun.", "Bu e\u015fya i\u00e7in bo\u015f yer yok.", "Bu e\u015fya ku\u015fan\u0131lamaz.", "Bu e\u015fyan\u0131n gereksinimleri kar\u015f\u0131lanm\u0131yor.", "Bu e\u015fya buraya ta\u015f\u0131namaz.", "E\u015fya ta\u015f\u0131namad\u0131.", "Soh", "Herkese sohbet"}
    };

    static {
        // The row counts of the three parallel arrays are compared first. This makes CODES[row] in
        // the loop's error message a valid index for every STRINGS row. For example, adding a
        // thirteenth code without a display name or a strings row fails here.
        if (CODES.length != DISPLAY_NAMES.length || CODES.length != STRINGS.length) {
            // An exception thrown from a static initializer surfaces to the first caller as
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError. A broken table therefore stops the class from loading at all
            // instead of returning wrong text.
            throw new AssertionError("touch language table dimensions differ");
        }
        // Each language row is checked on its own, so the error names the one row that is short or
        // long.
        for (int row = 0; row < STRINGS.length; ++row) {
            // Only the count is compared. A row with the right number of strings but two entries
            // swapped, or a null entry, passes this check and shows up only when that text is
            // displayed.
            if (STRINGS[row].length != Text.values().length) {
                // The code in the message comes from CODES at the same index, which the first
                // check guarantees exists.
                throw new AssertionError("incomplete touch strings for " + CODES[row]);
            }
        }
    }

    /**
     * No instances: every member is static, and the tables are shared class-wide.
     */
    private MBTouchStrings() {}

    /**
     * Returns the codes in table order, the same order as displayNames and the same indexes codeAt
     * accepts.
     */
    public static String[] codes() {
        // A copy, so a caller that writes into the returned array cannot change the internal order
        // that STRINGS rows depend on. The elements are immutable Strings, so the shallow copy is
        // enough.
        return CODES.clone();
    }

    /**
     * Turns a list position back into a code. Positions outside the table fall back instead of
     * throwing.
     */
    public static String codeAt(int index) {
        // Both bounds are checked. codeAt(3) gives "de", while codeAt(-1) and codeAt(12) both give
        // "en" because CODES holds twelve entries, indexes 0 to 11.
        return index >= 0 && index < CODES.length ? CODES[index] : DEFAULT_CODE;
    }

    /**
     * Returns names in CODES order, so displayNames()[i] describes codeAt(i).
     */
    public static String[] displayNames() {
        // Copied for the same reason as codes(): callers must not be able to reorder or replace
        // the shared names.
        return DISPLAY_NAMES.clone();
    }

    /**
     * Checks only for an exact bundled code, not for a platform tag. isSupported("de") is true,
     * but "DE" and "de-AT" are false. normalizeBcp47 handles the latter kinds of input.
     */
    public static boolean isSupported(String code) {
        // A null code is reported as unsupported rather than throwing, so normalize, indexOf and
        // get all turn null into the default.
        if (code == null) {
            return false;
        }
        // This is a linear scan with String.equals, so case and any region suffix must match
        // exactly.
        for (String supported : CODES) {
            if (supported.equals(code)) {
                return true;
            }
        }
        // Reached for any string not in CODES. This includes language tags such as "cs" that
        // normalizeBcp47 would map, but normalize does not.
        return false;
    }

    /**
     * Maps a stored or requested code to one that is sure to have a row. It does no tag parsing,
     * so normalize("cs") is "en" while normalizeBcp47("cs") is "cz".
     */
    public static String normalize(String code) {
        // For example, normalize("ja") returns "ja", while normalize(null) and normalize("pt")
        // both return DEFAULT_CODE.
        return isSupported(code) ? code : DEFAULT_CODE;
    }

    /** Resolves a platform BCP-47 tag to a bundled code without weakening explicit-code matching. */
    public static String normalizeBcp47(String languageTag) {
        // A missing tag gives the default straight away, before any lowercasing or splitting could
        // run on null.
        if (languageTag == null) {
            return DEFAULT_CODE;
        }
        // An input that is already a bundled code, including ones that are not standard subtags
        // such as "cz" or "cnt", is returned unchanged before any tag parsing.
        if (isSupported(languageTag)) {
            return languageTag;
        }
        String lowerTag = languageTag.toLowerCase(Locale.ROOT);
        // Splitting on both '-' and '_' accepts BCP-47 tags and underscore-style locale strings
        // alike. For "zh-Hant-TW" the lowered tag is "zh-hant-tw" and the base is "zh".
        String base = lowerTag.split("[-_]")[0];
        // The standard Czech subtag differs from the bundled code, so "cs" and "cs-CZ" both
        // resolve to "cz" here.
        if ("cs".equals(base)) {
            return "cz";
        }
        // Chinese needs the rest of the tag to pick a script. The whole lowered tag, not just the
        // base, is searched for Traditional markers.
        if ("zh".equals(base)) {
            // A substring match on the script or region decides the row. "zh-Hant-TW" and "zh_TW"
            // become "cnt" through "hant" and "tw", while "zh-CN" and plain "zh" contain none of
            // the markers and become "cns".
            return lowerTag.contains("hant") || lowerTag.contains("tw")
                || lowerTag.contains("hk") || lowerTag.contains("mo") ? "cnt" : "cns";
        }
        // Other languages use the base subtag alone, so "de-AT" becomes "de" and "fr_CA" becomes
        // "fr". An unbundled base such as "pt" from "pt-BR" falls back to the default.
        return isSupported(base) ? base : DEFAULT_CODE;
    }

    /**
     * This is the only reader of STRINGS. The code picks the row through indexOf and the Text
     * ordinal picks the column.
     */
    public static String get(String code, Text text) {
        // A null Text is rejected explicitly, because text.ordinal() below would otherwise fail
        // with a less descriptive NullPointerException. Callers that get their Text from
        // inventoryTransferFailure must test for null first.
        if (text == null) {
            throw new IllegalArgumentException("text must not be null");
        }
        // The code is not validated here: indexOf folds null and unknown codes to the default row.
        // Worked example: get("de", Text.SAVE) reads STRINGS[3][2], which is "Speichern", and
        // get("xx", Text.SAVE) reads STRINGS[4][2], which is "Save".
        return STRINGS[indexOf(code)][text.ordinal()];
    }

    /**
     * Package-private mapping from a numeric failure code to the message constant shown for it.
     * Codes 1 to 6 map to the INVENTORY_* constants in their declaration order.
     */
    static Text inventoryTransferFailure(int failure) {
        // The numbers are matched directly and are not derived from ordinals, so reordering the
        // enum does not change this mapping. Adding a new failure message means adding a case
        // here.
        switch (failure) {
            case 1:
                return Text.INVENTORY_SELECTION_CHANGED;
            case 2:
                return Text.INVENTORY_NO_FREE_SLOT;
            case 3:
                return Text.INVENTORY_NOT_EQUIPPABLE;
            case 4:
                return Text.INVENTORY_REQUIREMENTS_NOT_MET;
            case 5:
                return Text.INVENTORY_UNSUPPORTED_TARGET;
            case 6:
                return Text.INVENTORY_TRANSFER_REJECTED;
            // Zero, negative numbers and anything above 6 give no message. The result must be
            // checked before it is passed to get, which throws IllegalArgumentException on null.
            default:
                return null;
        }
    }

    /**
     * Public so callers can get a row position for a code. The result is always a valid index into
     * CODES, DISPLAY_NAMES and STRINGS, because unknown codes are folded to the default first.
     */
    public static int indexOf(String code) {
        // Normalizing first means the search below cannot miss for ordinary input. indexOf("ja")
        // returns 8, while indexOf(null) and indexOf("xx") both return 4, the position of "en".
        String normalized = normalize(code);
        // A second linear scan, separate from the one in isSupported, finds the position of the
        // now-supported code.
        for (int index = 0; index < CODES.length; ++index) {
            if (CODES[index].equals(normalized)) {
                return index;
            }
        }
        // Reached only if DEFAULT_CODE was removed from CODES or changed to a code that is not in
        // CODES. The static block does not check this, so the failure appears on the first lookup
        // of an unsupported code, or on any lookup if the table is wrong enough.
        throw new AssertionError("default touch language is absent");
    }
}
