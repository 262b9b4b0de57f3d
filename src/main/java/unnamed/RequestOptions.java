/*
 * Generated protocol-buffer style message with three enum-valued fields, kind, priority and mode,
 * marked present in bitField as 1, 2 and 4 when set. Kind and mode are stored as the number minus
 * one and mapped back by their getters, while priority goes through ProtoSupport in both
 * directions. The getters return 1 in place of 0 or an unknown value, so an unset kind or mode
 * reads as 1.
 */
package unnamed;

public final class RequestOptions extends ProtoMessage {

    private static final RequestOptions DEFAULT_INSTANCE;

    private int bitField;

    private int kind;

    private int priority;

    private int mode;

    static {
        // The registered default instance backs newBuilder, getDefaultInstance and dynamicMethod.
        RequestOptions requestOptions = new RequestOptions();
        DEFAULT_INSTANCE = requestOptions;
        ProtoMessage.registerDefault(RequestOptions.class, requestOptions);
    }

    public static RequestOptionsBuilder newBuilder() {
        return (RequestOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RequestOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setKind(int kind) {
        // Example: setKind(3) stores 2 and getKind returns 3; setKind(0) stores -1, which getKind
        // reports as 1.
        this.kind = kind - 1;
        this.bitField |= 1;
    }

    public final void setMode(int mode) {
        // Modes 1 to 6 round-trip; setMode(7) stores 6, which getMode reads back as 1.
        this.mode = mode - 1;
        this.bitField |= 4;
    }

    // Dispatches the generated-message operations: message info, new instance, builder, default instance, parser.
    @Override 
    public final Object dynamicMethod(int method) {
        // Method numbers 3 to 7 select message info, new instance, builder, default instance and
        // parser; every other number returns null.
        int operation = method - 1;
        if (operation != 2) {
            if (operation != 3) {
                if (operation != 4) {
                    if (operation != 5) {
                        if (operation != 6) {
                            return null;
                        }
                        return ProtoMessage.parserFor(RequestOptions.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new RequestOptionsBuilder(DEFAULT_INSTANCE);
            }
            return new RequestOptions();
        }
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoEnumVerifiers.KIND, "", ProtoEnumVerifiers.PRIORITY, "", ProtoEnumVerifiers.MODE});
    }

    public final int getPriority() {
        int value = ProtoSupport.fromNumber(this.priority);
        // A stored priority that ProtoSupport maps to 0 is reported as 1.
        return value != 0 ? value : 1;
    }

    public final void setPriority(int priority) {
        this.priority = ProtoSupport.toNumber(priority);
        this.bitField |= 2;
    }

    // Stored values are zero-based; unknown values fall back to 1.
    public final int getKind() {
        // The nested checks map stored 0 to 4 onto 1 to 5; any other stored value becomes 0 and is
        // then returned as 1.
        int stored = this.kind;
        int value = 1;
        if (stored != 0) {
            value = 2;
            if (stored != 1) {
                value = 3;
                if (stored != 2) {
                    value = 4;
                    if (stored != 3) {
                        value = 5;
                        if (stored != 4) {
                            value = 0;
                        }
                    }
                }
            }
        }
        if (value == 0) {
            return 1;
        }
        return value;
    }

    // Stored values are zero-based; unknown values fall back to 1.
    public final int getMode() {
        // Stored 0 to 5 map onto 1 to 6; any other stored value becomes 0 and is then returned as
        // 1.
        int stored = this.mode;
        int value = 1;
        if (stored != 0) {
            value = 2;
            if (stored != 1) {
                value = 3;
                if (stored != 2) {
                    value = 4;
                    if (stored != 3) {
                        value = 5;
                        if (stored != 4) {
                            value = 6;
                            if (stored != 5) {
                                value = 0;
                            }
                        }
                    }
                }
            }
        }
        if (value == 0) {
            return 1;
        }
        return value;
    }
}
