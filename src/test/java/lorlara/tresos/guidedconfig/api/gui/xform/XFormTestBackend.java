package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;

/**
 * Backend of the test-only xform wizards (test fragment.xml): its pages keep their values in the default memento.
 */
public class XFormTestBackend extends AbstractBackend
{
}
