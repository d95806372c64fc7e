package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * UI item class to implement read only text.
 * Optionally block can have title field, which is drawn in bold and doesn't wrap.
 * In close cooperation with TextWrapper.
 * Limitation: text doesn't word wrap unless width is given
 */
public final class TextBlock extends Item {

    private Vector wrappedLines = null;
    public String text;
    private String title;

    public boolean selected;

    private Font bodyFont;
    private int lineHeight;

    private Font titleFont;
    private int titleHeight;

	private boolean wrapped;
	private int height = 0;
    private int width;
    
	
	
    public TextBlock(String title, String text, int width) {
        super(null);
        this.text = text;
        
        this.title = title;
        bodyFont = FontFactory.create(false, FontFactory.SIZE);
        lineHeight = bodyFont.getHeight();
        height = lineHeight;
       
        this.width = width;
        
        
        if (title != null) {
            titleFont = FontFactory.create(true, FontFactory.SIZE);
            titleHeight = titleFont.getHeight();
            height = titleHeight;
        }
    }

    public final String toString() {
        return title == null ? text : title + "\n" + text;
    }

    public final int getHeight() {
        // lines are wrapped lazily on the first height request
        if (wrappedLines == null && width>0) {
        	wrappedLines = TextWrapper.wrap(text, width - 10, bodyFont);
            
        	height = (lineHeight * wrappedLines.size()) + 2;
            if (title != null) {
                height += 2 + titleHeight;
            }
            
        	
            wrapped = true;
        }

        return height;
    }

    public final void paint(Graphics g, int w, boolean focused) {
	
        // if text is not wrapped, do nothing
        if (!wrapped) {
            return;
        }

		int y = 0;

        // display title
        if (title != null) {
            g.setFont(titleFont);
            g.drawString(title, 2, 0, Graphics.TOP | Graphics.LEFT);
            y += titleHeight;
        }

        g.setFont(bodyFont);
		
        
        // print out wrapped lines of text
        for (int i=0; i < wrappedLines.size(); i++) {
            g.drawString((String)wrappedLines.elementAt(i), 2, y, Graphics.TOP | Graphics.LEFT);
            y += lineHeight;
        }

    }

    public final boolean isSelected() {
        return selected;
    }
}
