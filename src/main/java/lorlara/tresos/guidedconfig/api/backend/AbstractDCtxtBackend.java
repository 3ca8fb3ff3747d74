package lorlara.tresos.guidedconfig.api.backend;

import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Legacy backend that keeps track of changed DCtxts.
 */
@Deprecated
public abstract class AbstractDCtxtBackend extends AbstractBackend {

   // Holds all DCtxt that were changes and their values at time of addition
   private final HashMap<DCtxt, String> m_changedDCtxts = new HashMap<DCtxt, String>();

   /**
    * Returns the list of changed DCtxts.
    *
    * <STRONG> This method is basically the getChangedKeySet() of changed
    * DCtxtsValues. Don't use anymore but stay for backward compatibility!
    * </STRONG>
    *
    * @return the changed DCtxts.
    */
   @Deprecated
   public DCtxt[] getChangedDCtxts() {
      // Key order follows the HashMap and is not the order of addition.
      return m_changedDCtxts.keySet().toArray( new DCtxt[0] );
   }

   /**
    * Returns the list of changed DCtxt values.
    *
    * @return the changed DCtxt values.
    */
   public Map<DCtxt, String> getChangedDCtxtsValues() {
      // Returns a copy, so callers cannot change the tracked entries.
      return new HashMap<DCtxt, String>( m_changedDCtxts );
   }

   /**
    * Adds a DCtxt that was changed by the user.
    *
    * @param parameter the DCtxt that was changed.
    */
   public void addChangedDCtxt( final DCtxt parameter ) {
      if ( parameter != null ) {
         // existingNodesOnly is switched off only while the value is read and then restored to its
         // prior setting.
         boolean existingNodesOnly = parameter.opt.getExistingNodesOnly();
         parameter.opt.setExistingNodesOnly( false );

         String newValue;
         // A single non-list reference stores its reference value; everything else stores the
         // variable's string.
         if ( parameter.ref.isRef() && !parameter.ref.isLst() ) {
            newValue = parameter.ref.getValue();
         }
         else {
            newValue = parameter.var.getString();
         }
         // Adding the same DCtxt again overwrites the stored value with the current one.
         m_changedDCtxts.put( parameter, newValue );

         parameter.opt.setExistingNodesOnly( existingNodesOnly );
      }
   }

   /**
    * Adds a list of DCtxt that were changed by the user.
    *
    * @param changedParameters the list of DCtxt to be added
    */
   public void addChangedDCtxt( final List<DCtxt> changedParameters ) {
      if ( changedParameters != null ) {
         for ( DCtxt context : changedParameters ) {
            addChangedDCtxt( context );
         }
      }
   }

   /**
    * Cleans the list of changed DCTxts.
    */
   public void clearChangedDCtxts() {
      m_changedDCtxts.clear();
   }

   /**
    * Final, so subclasses put their cleanup in doDispose(), which runs after the changed DCtxts
    * are cleared.
    */
   @Override
   public final void dispose() {

      // First clear all changed DCTxts
      clearChangedDCtxts();

      // Then call the user specifics
      doDispose();
   }

   /**
    * Override this if your backend has something to do on dispose.
    */
   public void doDispose() {
      // do nothing by default
   }
}
