package lorlara.tresos.guidedconfig.api.gui.form.internal;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.Files;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

/**
 * 
 * Formatter class used to format plain text to valid HTML.
 * The class also provides some functionality to directly set
 * some text blocks directly or to style sheets.
 *
 *
 */
public class HTMLFormatter {

	/**
	 * Path inside the guided configuration API plug-in bundle. It is read once into s_styleSheet
	 * and inlined into every page.
	 */
	public static final String BROWSER_CSS = "/css/SWTBrowser.css"; //$NON-NLS-1$
	
    private Color m_bgColor;

    private String m_preamble;

    /**
     * Default constructor of the class. The formatter gets its styles from a predefined CSS file.
     * @param basePath
     * @param plugIn
     * @param bgColor
     */
    public HTMLFormatter(String basePath, String plugIn, Color bgColor) {
        // The style sheet is static and loaded only while still null. A missing file or an
        // IOException stores "", which is not retried.
        if (s_styleSheet == null) {
            initStyleSheet(BROWSER_CSS);
        }
        // Rebuilds the shared static preamble with this instance's base href.
        initHTML(basePath, plugIn);
        m_preamble = s_preamble;
        m_bgColor = bgColor;
        flush();
    }

    /**
     * define a buffer to hold the formatted text for later use
     * in format()
     */
    private StringBuffer m_text = new StringBuffer(0);

    /**
     * clears all formatted text
     */
    public final void flush() {
        m_text.setLength(0);
    }

    /**
     * Sets the output text of the formatter to the passed text.
     * By calling {@link #setText(String)}, all previously created text 
     * segments are erased.
     * 
	 * @param text the text to set <b>text must not be null</b>
	 */
	public void setText(String text)
	{
		m_text.setLength(0);
		m_text.append(convertToHTML(text.trim()));
	}
	
	/**
	 * Appends the given text to the current HTML data stored in the formatter.
	 * 
	 * @param text the text to append
	 */
	public void appendHTML(String text)
	{
		m_text.append(text);
	}

	/**
	 * Appends the given plain text, but translated to HTML
	 * 
	 * @param text the plain text to append - will be converted to a proper HTML file
	 */
	public void appendPlain(String text)
	{
		if(text==null) 
		{
			return;
		} else {
			m_text.append(convertToHTML(text.trim()));
		}
	}

	/**
	 * Formats the generated HTML and provides a valid HTML file.
	 * @return a valid HTML file
	 */
	public String format() {
		StringBuffer b = new StringBuffer(200);

		// The preamble already opens <html> and holds the whole <head>. The postamble only closes
		// </html>.
		b.append(m_preamble);

		// add the text to the browser
		b.append("<body bgcolor=\"" + getBgColor() + "\">");
		b.append(m_text);
		b.append("</body>");

		b.append(s_postamble);

		return b.toString();
	}

	/**
	 * 
	 * @return a parsable color value
	 */
	private String getBgColor() {
		StringBuffer b = new StringBuffer(7);

		RGB bg = m_bgColor.getRGB();
		if (bg == null)
			bg = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE)
					.getRGB();

		// Example: RGB(255, 128, 0) gives "#ff8000".
		b.append("#");
		// two hex digits per component
		b.append(String.format("%02x%02x%02x", bg.red, bg.green, bg.blue));

		return b.toString();
	}
	
	/**
	 * cached complete header string for html file containing meta info and style sheet
	 */
	private static String s_preamble = null;
	/**
	 * cached complete postamble string for html file 
	 */
	private static String s_postamble = null;
	/**
	 * cached style sheet 
	 */
	private static String s_styleSheet = null;

	/**
	 * Returns the file URL of basePath inside plugIn, used as <base href> so relative links and
	 * images resolve. Returns null if either argument is null, the path is not an existing
	 * directory, or the URL is malformed.
	 */
	public final String getBasePath(String basePath, String plugIn) {
        if (plugIn != null && basePath != null) {
            File path = ResourceUtils.pluginPathToFile(plugIn, basePath);

            try {
                return (path != null && path.isDirectory()) ? path
                                .getAbsoluteFile().toURL().toExternalForm() : null;
            } catch (MalformedURLException ex) {
                return null;
            }
        } else {
            return null;
        }
    }

	private String convertToHTML(String text) {
        // Text already wrapped in <html>...</html> passes through unescaped with both tags cut
        // off. 6 and 7 are their lengths, so "<html><b>x</b></html>" gives "<b>x</b>". Callers
        // trim first, so surrounding whitespace does not hide the tags.
        if (text.startsWith("<html>") && text.endsWith("</html>")) {
            return text.substring(6, text.length() - 7);
        }

        // '&' must be escaped first; otherwise the '&' of every entity added below would be
        // escaped again.
        text = replaceAll(text, '&', "&amp;"); //$NON-NLS-1$
        text = replaceAll(text, '"', "&quot;"); //$NON-NLS-1$
        text = replaceAll(text, '<', "&lt;"); //$NON-NLS-1$
        text = replaceAll(text, '>', "&gt;"); //$NON-NLS-1$

        // Newlines, tabs and spaces are replaced only after '<' and '>' are escaped, so the
        // inserted <br> and &nbsp; stay markup.
        text = replaceAll(text, '\n', "<br>"); //$NON-NLS-1$

        // replace tab with 4 non-breaking spaces
        text = replaceAll(text, '\t', "&nbsp;&nbsp;&nbsp;&nbsp;"); //$NON-NLS-1$

        // replace spaces with non-breaking spaces
        text = replaceAll(text, ' ', "&nbsp;"); //$NON-NLS-1$
        
        return text;
    }

    private void initHTML(String basePath, String plugIn) {
        StringBuffer b = new StringBuffer(100);

        b.append("<html><head>"); //$NON-NLS-1$

        String baseURL = getBasePath(basePath, plugIn);
        if (baseURL != null) {
            b.append("<base href=\"" + baseURL + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        /*
         * hide scrollbars
         */
        b.append("<style CHARSET=\"ISO-8859-1\" TYPE=\"text/css\">body{overflow:hidden;}"); //$NON-NLS-1$
        b.append(s_styleSheet);
        b.append("</style></head>"); //$NON-NLS-1$

        s_preamble = b.toString();

        b = new StringBuffer(30);

        b.append("</html>");
        s_postamble = b.toString();
    }
    
    private void initStyleSheet(String cssFile) {

        try {
        	// A missing bundle or entry stores "", so the lookup is not repeated.
        	Bundle bundle = Platform.getBundle("lorlara.tresos.guidedconfig.api.plugin");
        	
        	URL styleSheetURL = bundle!=null ? bundle.getEntry(cssFile) : null;
        	if(styleSheetURL==null)
            {
                s_styleSheet="";
                return;
            }
            BufferedReader reader=null;
            try
            {
            	// Turns the bundle entry URL into a file URL, extracting the entry to disk if
            	// needed.
            	styleSheetURL=FileLocator.toFileURL(styleSheetURL);
            	reader=new BufferedReader(new InputStreamReader(styleSheetURL.openStream()));
                StringBuffer buffer=new StringBuffer(200);
                for(String line=reader.readLine();line!=null;line=reader.readLine())
                {
                    buffer.append(line);
                    buffer.append('\n');
                }   
                s_styleSheet=buffer.toString();
            }catch(IOException ex)
            {
                s_styleSheet="";
            } finally
            {
                Files.close(reader);
            }
        } catch (Exception e) {
            // Other failures are only logged. s_styleSheet then stays null, and the next
            // constructor tries again.
            ErrorLog.INSTANCE.log(e);
        }
    }
	
	
    /**
     * Replaces every occurrence of find. Scanning continues in the original text, so inserted text
     * is never replaced again. Example: ("a&b&", '&', "&amp;") gives "a&amp;b&amp;". Returns text
     * itself when find does not occur.
     */
    private static String replaceAll(String text, char find, String replace) {
            int previous = 0;
            int current = text.indexOf(find, previous);
            
            // nothing to replace optimization
            if (current == -1)
            {
                    return text;
            }
            
            StringBuffer buffer = new StringBuffer();
            for (; current > -1; current = text.indexOf(find, previous)) {
                buffer.append(text.substring(previous, current));
                buffer.append(replace);
                previous = current + 1;
            }
            buffer.append(text.substring(previous));
            return buffer.toString();
    }
}
