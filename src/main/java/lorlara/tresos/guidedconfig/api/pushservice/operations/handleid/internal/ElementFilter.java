/*
 * Decides whether a data-model element passes a filter built from an element path and a
 * comma-separated list of keys. The constructor turns the filter text into a list of plain strings
 * and compiled regular expressions, and passes then reads the value found at the path and accepts
 * the element if any plain key equals it or any pattern is found in it. With no path every element
 * passes; with a path but a null or blank filter text, no element passes.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.internal;

import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.LinkedList;
import java.util.regex.Pattern;

public class ElementFilter {

    private String  m_elemPath = null;
    private LinkedList<Object> m_filters= null;

    public ElementFilter(String elemPath, String elemFilter) {
        m_elemPath = elemPath;
        String[] filterKeys = null;
        if (elemFilter != null && elemFilter.trim().length() > 0){
            if (elemFilter.contains(",")){
                // Commas with surrounding spaces or tabs are the separators, so " a , ~b.* " gives
                // the keys "a" and "~b.*"; an empty middle entry as in "a,,b" becomes an empty
                // key, which matches an element whose value is empty or missing.
                filterKeys = elemFilter.trim().split("[ \\t]*,[ \\t]*");
            } else {
                filterKeys = new String[1];
                filterKeys[0] = elemFilter.trim();
            }
            m_filters= new LinkedList<>();
            for (String filterKey : filterKeys) {
                // A leading "~" marks a regular expression made of the rest of the key; an invalid
                // expression makes Pattern.compile throw from the constructor.
                if (filterKey.startsWith("~")){
                    m_filters.add(java.util.regex.Pattern.compile(filterKey.substring(1)));
                } else{
                    m_filters.add(filterKey);
                }
            }
        }
    }

    public boolean passes(DCtxt element){
        if (m_elemPath == null){
            // everything passes if the filter path is not set
            return true;
        }
        if (m_filters == null){
            // never passes if the filter is not set
            return false; 
        }
        // A null lookup result means the element has nothing at the path, so it is rejected before
        // any key is tried.
        DCtxt filterAttr = element.get(m_elemPath);
        if (filterAttr == null) {
            return false;
        }
        String filterVal = null;
        if (filterAttr.any.isEnabled()){
            // kinds 1 and 2 are containers, kind 4 is a reference
            if((filterAttr.getKind() == 2) || (filterAttr.getKind() == 1)){
                filterVal = filterAttr.ctr.getName();
            } else if(filterAttr.getKind() == 4) {
                filterVal = filterAttr.ref.getValue();
            } else {
                filterVal = filterAttr.var.getValue();
            }
        }
        // A missing value, or one skipped because the enabled check failed, is compared as an
        // empty string, so an empty key or a pattern such as "^$" still accepts it.
        if (filterVal == null){
            filterVal ="";
        }
        for (Object filter : m_filters) {
            if (filter instanceof Pattern) {
                // find() accepts a match anywhere in the value, so "~Can" accepts "MyCanIf";
                // anchors like "~^Can$" are needed to require the whole value.
                if (((Pattern) filter).matcher(filterVal).find()) {
                    return true;
                }
            } else if (filter instanceof String){
                if (((String) filter).equals(filterVal) == true) {
                    return true;
                }
            }
        }
        return false;
    }
}
