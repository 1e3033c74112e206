/*
 * Collects named shadow and colour values for one drawing and logs them as one line. Each setter
 * appends its entry in call order, so calling a setter twice logs both entries. apply writes the
 * line and may follow any number of setters, including none.
 */
package app.debug;

/** Debug output of the values a drawing computed. */
public final class ShadowBuilder extends DebugReport {
    public ShadowBuilder(float reference) {
        super(reference);
    }

    public void setOffsetX(float value) {
        put("offsetX", value);
    }

    public void setOffsetY(float value) {
        put("offsetY", value);
    }

    public void setBlurRadius(float value) {
        put("blurRadius", value);
    }

    public void setSpreadX(float value) {
        put("spreadX", value);
    }

    public void setSpreadY(float value) {
        put("spreadY", value);
    }

    public void setShadowX(float value) {
        put("shadowX", value);
    }

    public void setShadowY(float value) {
        put("shadowY", value);
    }

    public void setAlpha(float value) {
        put("alpha", value);
    }

    public void setColorX(float value) {
        put("colorX", value);
    }

    public void setColorY(float value) {
        put("colorY", value);
    }

    public void setColorZ(float value) {
        put("colorZ", value);
    }

    /**
     * Nothing is reset afterwards, so a second apply logs all entries again plus any added since.
     */
    public void apply() {
        write();
    }
}
