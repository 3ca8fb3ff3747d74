package lorlara.tresos.guidedconfig.api.gui.xform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormContentHandler;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormParser;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormPreprocessContentHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Parses page descriptions into their page model, without widgets (no display needed).
 */
public class XFormParserTest {

	/** The preprocess namespace, as XFormPageHelper registers it. */
	private static final String PREPROCESS = "http://www.tresos.de/_projects/tresos/09/widget_pp.xsd"; //$NON-NLS-1$

	private static final String PAGE = "<xform xmlns='" + XFormContentHandler.URI //$NON-NLS-1$
			+ "' xmlns:pp='" + PREPROCESS + "'>" //$NON-NLS-1$ //$NON-NLS-2$
			+ "<Page id='names' title='Names'><Group widgetId='g'>" //$NON-NLS-1$
			+ "<Text widgetId='name'><format>INTEGER</format></Text>" //$NON-NLS-1$
			+ "<pp:features names='expert'><Text widgetId='hidden'/>" //$NON-NLS-1$
			+ "<pp:features names='debug'><Text widgetId='trace'/></pp:features></pp:features>" //$NON-NLS-1$
			+ "</Group></Page></xform>"; //$NON-NLS-1$

	/** Parses PAGE with the given features set and returns the model. */
	private static PageModel parse(String page, String... features) {
		PageModel model = new PageModel();
		XFormParser parser = new XFormParser();
		parser.addContentHandler(XFormContentHandler.URI, new XFormContentHandler(model, parser));
		XFormPreprocessContentHandler preprocess = new XFormPreprocessContentHandler(model, parser);
		preprocess.setFeatures(features);
		parser.addContentHandler(PREPROCESS, preprocess);
		parser.parse(new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8)));
		return model;
	}

	@Test
	public void parsesPageIntoWidgetModelAndParameters() {
		PageModel model = parse(PAGE);
		assertEquals("names", model.getId()); //$NON-NLS-1$
		assertEquals("Names", model.getTitle()); //$NON-NLS-1$
		WidgetModelElement group = model.getSubElement("group"); //$NON-NLS-1$
		assertTrue(group instanceof WidgetModel);
		assertEquals("g", group.getSubElementValue("widgetId")); //$NON-NLS-1$ //$NON-NLS-2$
		WidgetModel text = (WidgetModel) group.getSubElement("text"); //$NON-NLS-1$
		// the factory's description of text widgets reads the parameters and their defaults
		DefaultWidgetDescription description = (DefaultWidgetDescription) new WidgetFactory()
				.doGetWidgetDescriptions().get("text"); //$NON-NLS-1$
		DefaultParameterDescription[] parameters = description.getParameterDescriptions();
		assertEquals("name", parameters[0].getParameterValue(text)); //$NON-NLS-1$
		assertEquals(TextFormat.INTEGER, parameters[2].getParameterValue(text));
		assertEquals(Integer.valueOf(-1), parameters[5].getParameterValue(text));
	}

	@Test
	public void repeatedToplevelPageKeepsFillingTheRootModel() {
		PageModel model = parse("<xform xmlns='" + XFormContentHandler.URI + "'>" //$NON-NLS-1$ //$NON-NLS-2$
				+ "<Page id='names'/><Page id='names'><Text widgetId='name'/></Page></xform>"); //$NON-NLS-1$
		assertEquals("name", model.getSubElement("text").getSubElementValue("widgetId")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void skipsFeatureGuardedPartsUnlessFeaturesSet() {
		WidgetModelElement group = parse(PAGE).getSubElement("group"); //$NON-NLS-1$
		assertEquals(1, group.getSubElements("text").size()); //$NON-NLS-1$
		group = parse(PAGE, "expert").getSubElement("group"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(2, group.getSubElements("text").size()); //$NON-NLS-1$
		assertEquals("hidden", group.getSubElements("text").get(1).getSubElementValue("widgetId")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		group = parse(PAGE, "expert", "debug").getSubElement("group"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("trace", group.getSubElements("text").get(2).getSubElementValue("widgetId")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// a set inner feature keeps nothing inside an outer guard that is off
		group = parse(PAGE, "debug").getSubElement("group"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(1, group.getSubElements("text").size()); //$NON-NLS-1$
	}

	@Test
	public void rejectsElementOfUnknownNamespace() {
		try {
			parse("<xform xmlns='" + XFormContentHandler.URI + "'>\n<Page id='p' xmlns='urn:other'/></xform>"); //$NON-NLS-1$ //$NON-NLS-2$
			fail();
		} catch (GuidedConfigException ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains(":2: No content handler for namespace \"urn:other\"")); //$NON-NLS-1$
		}
	}
}
