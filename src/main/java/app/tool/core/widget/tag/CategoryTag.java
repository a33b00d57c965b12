package app.tool.core.widget.tag;

public class CategoryTag {
    public String text;
    public int backgroundRes;
    public int textColor;

    public CategoryTag(String text) {
        this.text = text;
    }
}
