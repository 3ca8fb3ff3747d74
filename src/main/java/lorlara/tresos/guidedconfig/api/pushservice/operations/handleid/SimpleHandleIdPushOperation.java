/*
 * Assigns consecutive integer handle ids to the elements of configured list paths in the project
 * data model when a push event for the configured module arrives. doCanHandle accepts only events
 * whose condition for that module is set. doInvoke then reads numbered parameter sets through
 * getParameterSet and resolves each list path against the project context. It passes the elements
 * to the grouped or ungrouped numbering routine, and each routine returns the next free id, which
 * the following parameter set can continue from. Subclasses can change grouping and id stepping by
 * overriding doGetGroupKey and doGetNextHandleId.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.internal.ElementFilter;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Simple implementation of a HandleIdPushOperation which assigns consecutive handle ids to the elements of a list.
 */
public class SimpleHandleIdPushOperation extends AbstractHandleIdPushOperation {

	/**
	 * Sorts elements into buckets by group key for the grouped numbering routine. A sort or ignore
	 * key that starts with "~" is compiled from the rest of the string as a regular expression and
	 * matched with find, so it may hit anywhere in the key; other keys must match exactly. Each
	 * sort key gets its own bucket, kept in configured order, even if nothing lands in it.
	 */
	private static class KeyRegExpList {
		public KeyRegExpList(String[] sortKeys, String[] ignoredKeys) {
			if (sortKeys != null) {
				m_sortedGroups = new LinkedList<>();
				for (String key : sortKeys) {
					if (key.startsWith("~")) {
						// The casts give both kinds of entry the same Pair<Object, List<DCtxt>>
						// type, so "~^CAN" is stored as Pattern "^CAN" and "CAN" as the plain
						// String "CAN".
						m_sortedGroups.add(new Pair<>((Object) Pattern.compile(key.substring(1)), (List<DCtxt>) new Vector<DCtxt>()));
					} else {
						m_sortedGroups.add(new Pair<>((Object) key, (List<DCtxt>) new Vector<DCtxt>()));
					}
				}
			}
			
			if (ignoredKeys != null) {
				m_ignoredGroups = new LinkedList<>();
				for (String key : ignoredKeys) {
					if (key.startsWith("~")) {
						m_ignoredGroups.add(Pattern.compile(key.substring(1)));
					} else {
						m_ignoredGroups.add(key);
					}
				}
			}
		}
		
		/**
		 * All three stay null when no sort or ignore keys are given; m_otherGroups is only created
		 * by the first key that matches neither list.
		 */
		private List<Pair<Object, List<DCtxt>>> m_sortedGroups = null;
		private List<Object> m_ignoredGroups = null;
		private Map<String, List<DCtxt>> m_otherGroups = null;
		
		/**
		 * Sort keys are checked before ignore keys, and the first sort entry that matches wins.
		 * With sortOrder "~CAN" and ignore "CAN1", the key "CAN1" lands in the "~CAN" bucket and
		 * is not ignored. A null return means the caller drops the element; any other key gets its
		 * own bucket, created on first sight.
		 */
		public List<DCtxt> getMatchingGroup(String key) {
			if (m_sortedGroups != null) {
				for (Pair<Object, List<DCtxt>> group : m_sortedGroups) {
					if (group.getFirst() instanceof Pattern) {
						if (((Pattern) group.getFirst()).matcher(key).find()) {
							return group.getLast();
						}
					} else if (((String) group.getFirst()).equals(key)) {
						return group.getLast();
					}
				}
			}
			
			if (m_ignoredGroups != null) {
				for (Object p : m_ignoredGroups) {
					if (p instanceof Pattern) {
						if (((Pattern) p).matcher(key).find()) {
							return null;
						}
					} else if (p.equals(key)) {
						return null;
					}
				}
			}
			
			if (m_otherGroups == null) {
				m_otherGroups = new LinkedHashMap<>();
			}
			
			List<DCtxt> ret = null;
			if (!m_otherGroups.containsKey(key)) {
				ret = new Vector<DCtxt>();
				m_otherGroups.put(key, ret);
			} else {
				ret = m_otherGroups.get(key);
			}
			
			return ret;
		}
		
		/**
		 * Returns the sort buckets first, in configured order and including empty ones, then the
		 * other buckets in the order their keys were first seen, because the LinkedHashMap keeps
		 * insertion order. Empty other buckets are left out.
		 */
		public List<List<DCtxt>> getGroupedAndFilteredDCtxts() {
			List<List<DCtxt>> ret = new LinkedList<>();
			
			if (m_sortedGroups != null) {
				for (Pair<Object, List<DCtxt>> sortGroup : m_sortedGroups) {
					ret.add(sortGroup.getLast());
				}
			}
			
			if (m_otherGroups != null) {
				for (String key : m_otherGroups.keySet()) {
					List<DCtxt> otherGrp = m_otherGroups.get(key);
					if (otherGrp != null && otherGrp.size() > 0) {
						ret.add(otherGrp);
					}					
				}
			}
			
			return ret;
		}
	}

    /**
     * parameter: parameter name of module identifier
     */
    public static final String PARAM_MODULE_ID        = "moduleId";
    /**
     * parameter: parameter name of list path
     */
    public static final String PARAM_LIST_PATH        = "listPath";
    /**
     * parameter: parameter name of handle id path within list
     */
    public static final String PARAM_ID_PATH          = "idPath";

    /**
     * parameter: parameter name of group by path (optional)
     */
    public static final String PARAM_GROUP_BY         = "groupBy";
    /**
     * Comma-separated group keys, where a leading "~" marks a regular expression. Unlike the other
     * parameters, getParameterSet reads these two without the parameter-set suffix, so all
     * parameter sets share them.
     */
    public static final String PARAM_SORT_ORDER       = "sortOrder";
    public static final String PARAM_IGNORE           = "ignore";
    
    /**
     * parameter: parameter name of reset handle id counter for each group (optional)
     */
    public static final String PARAM_ZBC_GROUPS       = "zbcGroups";

    /**
     * parameter: parameter name of starting handle id
     */    
    public static final String PARAM_STARTING_ID      = "startingId";

    /**
     * parameter: parameter name of optional filter path. only elements for which the filter matches 
     * are considered for handle id resolution
     */    
    public static final String PARAM_FILTER_PATH      = "filterPath";

    /**
     * parameter: parameter name of optional filter values. 
     * only elements for which the filter matches are considered for handle id resolution
     */
    public static final String PARAM_FILTER_VALUES    = "filterValues";


    @Override
    public boolean doCanHandle(AbstractPushEvent event) {
        // The condition name is "moduleId." followed by the module id parameter value.
        // Boolean.TRUE.equals turns a missing or non-Boolean condition into a refusal.
        Assert.assertNotNull("event", event);
        
        // Only handle events whose condition for the configured module is set
        if (!Boolean.TRUE.equals (event.getCondition("moduleId."+getParameterValue(PARAM_MODULE_ID))))
        	return false;
        
        return super.doCanHandle(event);
    }
    
    /**
     * Holds the values of one parameter set. m_startingId is not final: doInvoke overwrites it
     * directly to continue numbering from the previous set.
     */
    protected class ParameterSet {
        private String m_listPath;
        private String m_idPath;
        private int    m_startingId;
        private String m_groupBy;
        private boolean m_zbcGroups;
		private String m_filterPath;
		private String m_filterValues;
		private String m_sortOrder;
		private String m_ignore;
		
		public boolean isZbcGroups() {
			return m_zbcGroups;
		}
		/**
		 * getParameterSet returns null instead of building a set when either path is missing or
		 * empty, so the sets it creates always pass this check.
		 */
		public boolean isValid () {
        	return getListPath() != null && getIdPath() != null;
        }
		public String getListPath() {
			return m_listPath;
		}
		public String getIdPath() {
			return m_idPath;
		}
		public int getStartingId() {
			return m_startingId;
		}
		public String getGroupBy() {
			return m_groupBy;
		}
		public String getFilterPath() {
			return m_filterPath;
		}
		public String getFilterValues() {
			return m_filterValues;
		}
		public ParameterSet (String listPath, String idPath, int startingId, String groupBy, boolean zbcGroups, String filterPath, String filterValues, String sortOrder, String ignore) {
        	m_listPath = listPath;
        	m_idPath = idPath;
        	m_startingId = startingId;
        	m_groupBy = groupBy;
        	m_zbcGroups = zbcGroups;
        	m_filterPath = filterPath;
        	m_filterValues = filterValues;
        	m_sortOrder = sortOrder;
        	m_ignore = ignore;
        }
		public String getSortOrder() {
			return m_sortOrder;
		}
		public String getIgnore() {
			return m_ignore;
		}
    }


	@Override
	public void doInvoke(AbstractPushEvent event) {
        // Events of any other type are ignored without a message.
        if (!(event instanceof HandleIdEvent)) {
            return;
        }
      	
        boolean logErrors = Options.getLogErrors();
    	// Error logging is forced on while ids are assigned. The finally block puts back the
    	// previous setting, including after the early returns.
    	Options.setLogErrors(true);
        try {
	    	String moduleId = getParameterValue(PARAM_MODULE_ID);
	        if (moduleId == null || moduleId.length() == 0) {
	            event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(getId(), PARAM_MODULE_ID));
	            return;
	        }
	
	        // Are all needed modules present and enabled
	        if (!hasModule (event, moduleId)) {
	            event.addMessage(GuidedConfigAPIOperationStatus.REQUIRED_MODULE_NOT_AVAILABLE(moduleId));
	            return;
	        }
	        
	        // read parameter sets
	        ParameterSet params = null;
	        // Carries the next free id from one parameter set to the next. It is seeded from the
	        // first set's startingId.
	        int startHandleIdx = 0;
	        
	        // Set 0 uses unsuffixed parameter names, and set i uses the suffix "_" + (i+1), such
	        // as listPath_2. The loop ends at the first set without a listPath or idPath, so a gap
	        // hides all later sets.
	        for (int i = 0; (params = getParameterSet(i, event)) != null; ++i) {
	        	if (i == 0) {
	        		startHandleIdx = params.m_startingId;
	        	}
	        	
		        DCtxt projectDctxt = getProjectContext(event);
		        List<DCtxt> listCtxts = projectDctxt.getFromSchema (params.getListPath());
		        // A missing list aborts the whole invocation, including later parameter sets. Ids
		        // already written by earlier sets remain.
		        if (listCtxts == null) {
		            event.addMessage(GuidedConfigAPIOperationStatus.NO_DATA_FOR_PATH(params.getListPath()));
		            return;
		        }
		
		        // Without Zbc groups, continue numbering where the previous parameter set stopped
                if (!params.isZbcGroups()) {
                    params.m_startingId = startHandleIdx;
                }
		        
		        if (params.getGroupBy() == null) {
		        	startHandleIdx = processUngroupedHandleIdsReturnNextAvailable(event, params, listCtxts);
		        } else {
		        	startHandleIdx = processGroupedHandleIdsReturnNextAvailable(event, params, listCtxts);
		        }
	        }
        } finally {
        	Options.setLogErrors(logErrors);
        }
    }

	protected ParameterSet getParameterSet(int paramSetIndex, AbstractPushEvent event) {
    	// Example: index 0 gives "", and index 2 gives "_3".
    	String parameterSuffix = (paramSetIndex == 0 ? "" : "_" + Integer.toString(paramSetIndex+1));
    	String listPath = getParameterValue(PARAM_LIST_PATH + parameterSuffix);
    	if (listPath == null || listPath.length() == 0) {
    		if (paramSetIndex == 0) {
		        event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(getId(), PARAM_LIST_PATH));
		    }
    		return null;
    	}
    	
    	String idPath = getParameterValue(PARAM_ID_PATH + parameterSuffix);
    	if (idPath == null || idPath.length() == 0) {
    		if (paramSetIndex == 0) {
    			event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(getId(), PARAM_ID_PATH));
		    }
    		return null;
    	}
    	
    	String startingId = getParameterValue(PARAM_STARTING_ID + parameterSuffix);
    	int startId = 0;
    	if (startingId != null) {
    		// A non-numeric value throws NumberFormatException, which leaves doInvoke after its
    		// finally block has run.
    		startId = Integer.parseInt(startingId);
    	}
    	
        String groupBy = getParameterValue(PARAM_GROUP_BY + parameterSuffix);

        String zbcGroups = getParameterValue(PARAM_ZBC_GROUPS + parameterSuffix);
        // When the parameter is absent, the counter is reset by default. When it is present, its
        // text is converted by BooleanValues with false as the fallback.
        boolean isZbcGroups = true;
        if (zbcGroups != null) {
        	isZbcGroups = BooleanValues.toBoolean(zbcGroups, false);
        }
        
        String filterPath = getParameterValue(PARAM_FILTER_PATH + parameterSuffix);
        String filterValues = getParameterValue(PARAM_FILTER_VALUES + parameterSuffix);
        String sortOrder = getParameterValue(PARAM_SORT_ORDER);
        String ignore = getParameterValue(PARAM_IGNORE);
        
        return new ParameterSet(listPath, idPath, startId, groupBy, isZbcGroups, filterPath, filterValues, sortOrder, ignore);
    }
    
    protected void processGroupedHandleIds(AbstractPushEvent event, ParameterSet params, Collection<DCtxt> listCtxts) {
    	processGroupedHandleIdsReturnNextAvailable(event, params, listCtxts);
    }
    /**
     * Builds the buckets first and numbers them afterwards, so ids follow bucket order rather than
     * list order.
     */
    protected int processGroupedHandleIdsReturnNextAvailable(AbstractPushEvent event, ParameterSet params, Collection<DCtxt> listCtxts) {
    	// STEP 0: preparation - sort and filter
    	String[] sortKeys = null;
    	String[] ignoredKeys = null;
    	
    	String sortOrder = params.getSortOrder();
    	String ignore = params.getIgnore();
    	
    	if (sortOrder != null && sortOrder.trim().length() > 0) {
    		if (sortOrder.contains(",")) {
    			// Commas with surrounding spaces or tabs are split out, so " A , ~B " gives the
    			// keys "A" and "~B".
    			sortKeys = sortOrder.trim().split("[ \\t]*,[ \\t]*");
    		} else {
    			sortKeys = new String[1];
    			sortKeys[0] = sortOrder.trim();
    		}
    	}
    	
    	if (ignore != null && ignore.trim().length() > 0) {
    		if (ignore.contains(",")) {
    			ignoredKeys = ignore.trim().split("[ \\t]*,[ \\t]*");
    		} else {
    			ignoredKeys = new String[1];
    			ignoredKeys[0] = ignore.trim();
    		}
    	}
    	
    	KeyRegExpList groupList = new KeyRegExpList(sortKeys, ignoredKeys);
    	
        // STEP 1: collect all list elements falling into a group
        ElementFilter filter = new ElementFilter(params.getFilterPath(), params.getFilterValues());
        
        // Collect structures for the groups
        for (DCtxt dctxt : listCtxts) {
            if (dctxt == null || !dctxt.isValid()) {
                ErrorHandler.error("Cannot find list element " + dctxt);
                continue;
            }
            
            dctxt.opt.setExistingNodesOnly(false);
            List<DCtxt> list;
            // A list node contributes its children; any other element is numbered itself.
            if (dctxt.any.isLst()) {
                   list = dctxt.getChildren();
            } else {
                   list = new Vector<DCtxt>();
                   list.add(dctxt);
            }

            for (DCtxt ctxt : list) {
            	// Unlike the ungrouped routine, this one also requires the element's container to
            	// be enabled.
            	if (filter.passes (ctxt) && ctxt.ctr.isEnabled()) {
	                String groupValue = doGetGroupKey(event, ctxt, params.getGroupBy());
	                if (groupValue == null) {
	                	// Null keys are mapped to "" so that they go through the same matching as
	                	// other keys. They share a bucket with elements whose group target is
	                	// disabled, which doGetGroupKey also maps to "".
	                	groupValue = "";
	                }
	                
	                List<DCtxt> group = groupList.getMatchingGroup(groupValue);
	                if (group != null) {
	                	group.add(ctxt);
	                }
            	}
            }
        }

        List<List<DCtxt>> groupedDCtxtLists = groupList.getGroupedAndFilteredDCtxts();
        // setup: iterate over all groups
        int i = params.getStartingId();
        for (List<DCtxt> groupedDCtxtList : groupedDCtxtLists) {
        	for (DCtxt ctxt : groupedDCtxtList) {
        		DCtxt handleId = ctxt.get(params.getIdPath());
        		if (handleId == null || !handleId.isValid()) {
        			ErrorHandler.error("Cannot find handle id at path " + params.getIdPath() + " in list " + ctxt);
        			continue;
        		}
        		
        		// Elements rejected here do not use up an id.
        		if (!calculateParameter (handleId)) {
        			/* do nothing - the iterated structure will not be used */
        			continue;
        		}
        		
        		setInt(handleId, i);
        		// With the default hook, 5 becomes 6.
        		i = doGetNextHandleId(event, ctxt, i);
        	}
        	
        	// Reset handle ID counter for each group if Zbc groups are used
            if (params.isZbcGroups()) {
                // With this reset, every group starts at startingId, and the returned value equals
                // startingId.
                i = params.getStartingId();
            }
        }
        return i;
    }

    protected void processUngroupedHandleIds(AbstractPushEvent event, ParameterSet params, Collection<DCtxt> listCtxts) {
        processUngroupedHandleIdsReturnNextAvailable(event, params, listCtxts);
    }
    /**
     * Numbers elements in list order. With zbcGroups, the counter resets after each top-level
     * context in listCtxts, not after each child.
     */
    protected int processUngroupedHandleIdsReturnNextAvailable(AbstractPushEvent event, ParameterSet params, Collection<DCtxt> listCtxts) {
        ElementFilter filter = new ElementFilter(params.getFilterPath(), params.getFilterValues());
        
    	int i = params.getStartingId();
        for (DCtxt dctxt : listCtxts) {
            if (dctxt == null || !dctxt.isValid()) {
                ErrorHandler.error("Cannot find list element " + dctxt);
                continue;
            }
            dctxt.opt.setExistingNodesOnly(false);
            
            List<DCtxt> list;
            if (dctxt.any.isLst()) {
                   list = dctxt.getChildren();
            } else {
                   list = new Vector<DCtxt>();
                   list.add(dctxt);
            }

            for (DCtxt ctxt : list) {
            	if (filter.passes (ctxt)) {
	    	        DCtxt handleId = ctxt.get(params.getIdPath());
	                if (handleId == null || !handleId.isValid()) {
	                    ErrorHandler.error("Cannot find handle id at path " + params.getIdPath() + " in list " + dctxt);
	                    continue;
	                }
	                
		    		// Unlike the grouped routine, the handle id node must also already exist;
		    		// otherwise the element is skipped without using up an id.
		    		if (calculateParameter (handleId) && handleId.isExisting()) {
		                setInt(handleId, i);
		                
		                i = doGetNextHandleId(event, ctxt, i);
		    		} else {
		    			/* do nothing - the iterated structure will not be used */
		    		}
            	}
            }

            // Reset handle ID counter for each list if Zbc groups are used
            if (params.isZbcGroups()) {
                i = params.getStartingId();
            }
        }
        
        return i;
    }

    /**
     * Default group mechanism - use the value of the parameter specified
     * @param event - event the operation is run on
     * @param listEntryCtxt - context of the list's entry
     * @param groupByParameter name of parameter within context defining the group
     * @return group key or null, if group should be ignored
     */
    protected String doGetGroupKey(AbstractPushEvent event, DCtxt listEntryCtxt, String groupByParameter) {
    	// A null return makes the grouped routine use the key "", as it does for a disabled
    	// target.
    	DCtxt tgt = listEntryCtxt.get(groupByParameter);
    	if (tgt == null) {
    		return null;
    	}
    	
    	if (!tgt.any.isEnabled()) {
    		return "";
    	}
    	
    	// kinds 1 and 2 are keyed by their container name, kind 4 by its reference value
    	if (tgt.getKind() == 2 || tgt.getKind() == 1) {
    		return tgt.ctr.getName();
    	} else if (tgt.getKind() == 4) {
    		return tgt.ref.getValue();
    	} else {
    		return tgt.var.getString();
    	}
    }
    
    /**
     * Hook for algorithms based on this class to implement more advanced ID allocation. 
     * Default implementation is just adding 1 to the last ID.
     *  
     * @param event
     * @param listEntryCtxt list element within DCtxt list
     * @param lastHandleId ID already assigned to list element
     * @return id to be used for next list entry
     */
    public int doGetNextHandleId(AbstractPushEvent event, DCtxt listEntryCtxt, int lastHandleId) {
    	// The returned value is written to the next accepted element, and after the last element
    	// it becomes the routine's return value, which can seed the next parameter set. Overrides
    	// may skip values, for example by returning lastHandleId + 2.
    	return lastHandleId + 1;
    }
}
