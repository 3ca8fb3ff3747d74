package lorlara.tresos.guidedconfig.api.memento.internal;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Registry of all root mementos. Used for managing different memento instances
 * of different projects within our workbench perspective.
 */
public class RootMementoRegistry {

    /** Tag of the document element of a memento file. */
    public final static String TAG_MEMENTO = "memento";
    public final static String ATTR_VERSION = "version";
    public final static String ATTR_MODIFIED = "lastmodified";
    public final static String VALUE_MEMENTO_VERSION = "1.0";

    /** Memento directory within a project. */
    public final static String MEMENTO_PATH = ".prefs";

    /** Memento filename suffix. */
    public final static String MEMENTO_SUFFIX = ".mem";

    /**
     * Holds the revision last loaded or saved per root memento. Weak keys let a root that is no
     * longer referenced drop out; saving it then reports it as not found.
     */
    private static Map<Memento, Long> s_rootMementoToLastSavedRevision = new WeakHashMap<Memento, Long>();

    /**
     * Get the root memento for the requested context, wizardId.
     *
     * @param wizardId unique wizard id which identifies a GC wizard.
     * @param configId unique instance id which identifies a GC wizard instance.
     * @param project The project in which context, the memento instance is created.
     * @param mementoFactory a proxy memento factory
     * @return Memento the (newly) created memento or null if an error occurred. Look into the status variable for the
     *         reason!
     */
    static public synchronized Memento getRootMemento(String wizardId, String configId, TresosProject project, AbstractMementoFactory mementoFactory,
            APIOperationStatus status) {
        // Do memento file directory validation
        File mementoFile = getMementoFile(configId, project, status);
        // A null file means the project could not resolve ".prefs/<configId>.mem"; the cause is
        // already in the status.
        if (mementoFile == null) {
            status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_NOT_A_FILE(configId + MEMENTO_SUFFIX));
            return null;
        }

        // Create memento from given file location
        Memento rootMemento = null;
        if (mementoFile.exists()) {
            rootMemento = getMementoFromFile(mementoFile, mementoFactory, status);
            // creating a new root memento because it couldn't be loaded (due
            // to previous errors like corrupted memento)
            if (!status.isOk()) {
                status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_CREATE_NEW_FILE(mementoFile.getName()));
            }
            // Creating a missing root memento because it couldn't be created
            // from memento file
            if (rootMemento == null) {
                rootMemento = mementoFactory.getRootMemento(wizardId);
                if (rootMemento != null) {
                    rootMemento.setMemento("__metadata");
                }
            }
        } else {
            // With no file yet, a fresh root is built. It gets the same "__metadata" entry as the
            // fallback above.
            rootMemento = mementoFactory.getRootMemento(wizardId);
            if (rootMemento != null) {
                rootMemento.setMemento("__metadata");
            }
        }
        
        if (rootMemento == null) {
            status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_COULD_NOT_BE_FOUND(wizardId));
            return null;
        } else {
            rootMemento.setRootMemento(true);
            // The current revision is recorded as the save baseline; saveMemento writes only after
            // the revision grows or when the file is missing.
            s_rootMementoToLastSavedRevision.put(rootMemento, rootMemento.getMementoRevision());
        }
        return rootMemento;
    }

    /**
     * Get the location of the memento for the given project
     * 
     * @param id
     *            Memento to load for the project
     * @param project
     *            requested project
     * @return memento file location
     */
    static public File getMementoFile(String id, TresosProject project, OperationStatus status) {
        // For example, configId "abc" resolves to ".prefs/abc.mem" inside the project.
        return project.getPathInProject(MEMENTO_PATH + File.separator + id + MEMENTO_SUFFIX, status);
    }

    /**
     * Creates a root memento from the given memento file. Returns null if the file could not be read or
     * parsed; the reason is added to the operation status object.
     *
     * @param mementoFile
     *            the file to load the memento from
     * @param mementoFactory
     *            the factory creating the memento
     * @param status
     * @return the root memento or null
     */
    static private Memento getMementoFromFile(File mementoFile, AbstractMementoFactory mementoFactory, APIOperationStatus status) {
        Reader reader = null;
        String filename = mementoFile.getName();
        if (!mementoFile.isFile()) {
            status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_NOT_A_FILE(filename));
            return null;
        }
        if (!mementoFile.canRead()) {
            status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_READ_ERROR(filename));
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(mementoFile);
            reader = new InputStreamReader(in, "ISO-8859-1");

            // Parses the XML content
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // memento files carry no doctype, so none is accepted (no external entities)
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder parser = factory.newDocumentBuilder();
            InputSource source = new InputSource(reader);
            Document d = parser.parse(source);

            // Parses memento elements
            Element rootElement = getChildElement(d, TAG_MEMENTO);
            if (rootElement == null) {
                status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_COULD_NOT_FIND_ROOT(filename));
                return null;
            }
            // Exactly one element is expected below <memento>; none or several give null, and the
            // caller then builds a fresh root.
            List<Element> elements = getChildElements(rootElement);
            if (elements.size() != 1) {
                return null;
            }

            // Creates and restores the root memento
            Element mementoXML = elements.get(0);
            String tagName = mementoXML.getTagName();
            // "__" is the tag writeMemento uses for a null id, so it is turned back into a null
            // name here.
            if ("__".equals(tagName)) {
                tagName = null;
            };
            Memento memento = mementoFactory.getMemento(null, tagName);
            memento.loadFromXML(mementoXML);

            return memento;
        } catch (SAXParseException ex) {
            status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_READ_ERROR(filename), ex);
            return null;
        } catch (Throwable t) {
            status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_READ_ERROR(filename), t);
            return null;
        } finally {
            // Closes the reader on every path, including the early returns above.
            Files.close(reader);
        }
    }

    /**
     * Return all child elements of given node. child elements only of type {@link org.w3c.dom.Element}.
     *
     * @param node
     *            to search
     * @return all child elements
     */
    static private List<Element> getChildElements(Node node) {
        List<Element> result = new ArrayList<Element>();
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); ++i) {
            Node child = list.item(i);
            if (child instanceof Element) {
                result.add((Element) child);
            }
        }
        return result;
    }

    /**
     * Get the first element with tag {@code memento} below {@code node}; {@code name} is not used.
     * Returns {@code null} if no such element is found.
     *
     * @param node
     * @param name
     * @return element or null
     */
    static private Element getChildElement(Node node, String name) {
        NodeList list = node.getChildNodes();
        for (int i = 0; i < list.getLength(); ++i) {
            Node child = list.item(i);
            if (child instanceof Element) {
                if (TAG_MEMENTO.equals(((Element) child).getTagName())) {
                    return (Element) child;
                }
            }
        }
        return null;
    }

    /**
     * Save given memento to disk. The memento is written if the memento file does not exist yet
     * or the memento has changed since it was last saved.
     *
     * @param rootMemento
     *            to store
     * @param project
     *            for detecting the location
     */
    static public void saveMemento(final Memento rootMemento, final String configId, final TresosProject project, final OperationStatus status) {
        if (rootMemento == null) {
            return;
        }
        Long savedRootMementoRevision = s_rootMementoToLastSavedRevision.get(rootMemento);
        // Only roots registered by getRootMemento, and not cleared since, can be saved.
        if (savedRootMementoRevision == null) {
            status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_COULD_NOT_BE_FOUND(rootMemento.getIdInPath()));
            return;
        }
        final File mementoFile = getMementoFile(configId, project, status);
        if (mementoFile == null) {
            return;
        };
        // For example, a root loaded at revision 5 and edited to revision 7 is written; at
        // revision 5 it is skipped unless the file is missing.
        if (!mementoFile.exists() || rootMemento.getMementoRevision() > savedRootMementoRevision) {
            doSaveMemento(project, rootMemento, mementoFile, status);
        }
    }

    /**
     * Writes given rootMemento to filesystem and updates relative rootMemento revision number.
     *
     * @param project
     * @param rootMemento
     * @param mementoFile
     * @param status
     */
    static private void doSaveMemento(final TresosProject project, final Memento rootMemento, final File mementoFile, final OperationStatus status) {
        WorkerThread.scheduleSyncWriter(new AbstractResourceWorkerJob("Saving memento", true) {
            @Override
            public OperationStatus doRun() {
                Writer writer = null;
                try {
                    // Creates the file when missing; the output stream below then truncates any
                    // old content.
                    mementoFile.createNewFile(); // Force creation
                    FileOutputStream out = new FileOutputStream(mementoFile);
                    writer = new OutputStreamWriter(out, "ISO-8859-1");
                    // The file is written as indented ISO-8859-1 XML.
                    OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
                    of.setIndenting(true);
                    XMLSerializer serializer = new XMLSerializer(writer, of);
                    ContentHandler hd = serializer.asContentHandler();
                    hd.startDocument();
                    AttributesImpl atts = new AttributesImpl();
                    atts.addAttribute("", "", ATTR_VERSION, "CDATA", VALUE_MEMENTO_VERSION);
                    atts.addAttribute("", "", ATTR_MODIFIED, "CDATA", DateFormat.getDateTimeInstance().format(new Date()));
                    hd.startElement("", "", TAG_MEMENTO, atts);
                    writeMemento(hd, rootMemento);
                    hd.endElement("", "", TAG_MEMENTO);
                    hd.endDocument();
                    // The baseline is updated only after the whole document was written, so a
                    // failed write is tried again on the next save.
                    s_rootMementoToLastSavedRevision.put(rootMemento, rootMemento.getMementoRevision());
                } catch (Throwable t) {
                    status.addStatus(GuidedConfigAPIOperationStatus.MEMENTO_COULD_NOT_BE_WRITTEN(rootMemento.getIdInPath()), t);
                    return status;
                } finally {
                    Files.close(writer);
                    // The workspace is refreshed even after a failed write, so it matches whatever
                    // is on disk.
                    ResourceUtils.refreshResource(project.getProject());
                }
                return status;
            }
        }, status);
    }

    /**
     * Forgets all registered root mementos.
     */
    static public void clear() {
        // After this, saveMemento reports every root as not found until getRootMemento registers
        // it again.
        s_rootMementoToLastSavedRevision.clear();
    }

    /**
     * Internal method for writing the memento recursive into the filestream.
     *
     * @param hd
     * @param memento
     */
    static private void writeMemento(final ContentHandler hd, final Memento memento) throws SAXException {
        // A non-persistent memento is skipped together with its whole subtree.
        if (!memento.isPersistent()) {
            return;
        }
        // write attributes
        AttributesImpl atts = new AttributesImpl();
        String[] persistentAttributes = memento.getPersistentAttributes();
        // A non-null persistent attribute list limits output to those keys; in both branches null
        // values are left out.
        if (persistentAttributes != null) {
            for (String key : persistentAttributes) {
                String value = memento.getString(key);
                if (value != null) {
                    atts.addAttribute("", "", key, "CDATA", value);
                }
            }
        } else {
            for (String key : memento.getAttributeIds()) {
                String value = memento.getString(key);
                if (value == null) {
                    continue;
                }
                atts.addAttribute("", "", key, "CDATA", value);
            }
        }
        // write recursive
        String id = memento.getId();
        if (id == null) {
            // A null id cannot be an XML tag, so "__" is written; getMementoFromFile maps it back
            // to null.
            id = "__";
        };
        hd.startElement("", "", id, atts);
        for (Memento child : memento.getChildren()) {
            writeMemento(hd, child);
        }
        hd.endElement("", "", id);
    }
}
