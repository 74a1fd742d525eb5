/*
 * Hook that may swap a newly assigned ClassifiedId for another one, returning the chosen id and a
 * flag.
 */
package oit.util.id;

/**
	Interface permiting to change classified identifier
*/
public interface IdCustomizer {

	CustomizingResult customize(ClassifiedId id);

	class CustomizingResult {
		private ClassifiedId id;
		/**
		 * When true, the assigning factory sets its next number to this id's order plus one.
		 */
		private boolean updateCounter;

		public CustomizingResult(ClassifiedId id, boolean updateCounter) {
			this.id = id;
			this.updateCounter = updateCounter;	
		}

		public ClassifiedId getId() {
			return id;
		}

		public void setId(ClassifiedId id) {
			this.id = id;
		}

		public boolean isUpdateCounter() {
			return updateCounter;
		}

		public void setUpdateCounter(boolean updateCounter) {
			this.updateCounter = updateCounter;
		}
	}
}
