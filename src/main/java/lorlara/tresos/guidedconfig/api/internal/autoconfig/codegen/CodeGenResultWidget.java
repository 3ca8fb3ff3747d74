/*
 * Result widget for the code generation step that adds nothing to AbstractResultWidget.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.codegen;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget;

public class CodeGenResultWidget extends AbstractResultWidget {

}
