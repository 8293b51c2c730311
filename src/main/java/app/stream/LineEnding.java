package app.stream;

public enum LineEnding {
    LF("\n"),
    CRLF("\r\n");

    private final String string;

    LineEnding(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
