// Stand-in for the host tool's API: a form section with the toolkit's title bar look. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A {@link Section} (twistie, title label, client) coloured like the toolkit's sections.
 */
public class FixedSection extends Section {

    private FixedSection(Composite parent, int style) {
        super(parent, style);
    }

    /** A new section in parent with the {@link Section} style flags. */
    public static FixedSection createSection(FormToolkit toolkit, Composite parent, int flags) {
        FixedSection section = new FixedSection(parent, flags);
        section.setMenu(parent.getMenu());
        toolkit.adapt(section, true, true);
        toolkit.getColors().initializeSectionToolBarColors();
        section.setTitleBarForeground(toolkit.getColors().getColor(IFormColors.TITLE));
        section.setTitleBarBackground(toolkit.getColors().getColor(IFormColors.TB_BG));
        section.setTitleBarBorderColor(toolkit.getColors().getColor(IFormColors.TB_BORDER));
        if (section.toggle != null) {
            section.toggle.setDecorationColor(toolkit.getColors().getColor(IFormColors.TB_TOGGLE));
            section.toggle.setHoverDecorationColor(toolkit.getColors().getColor(IFormColors.TB_TOGGLE_HOVER));
        }
        return section;
    }
}
