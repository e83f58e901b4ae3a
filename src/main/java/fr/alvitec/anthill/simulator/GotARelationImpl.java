package fr.alvitec.anthill.simulator;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Thread for the {@link GotAInterface} calls.
 */
final class GotARelationImpl implements GotARelation {
	/** All the events saves for they are executed. */
	private final LinkedBlockingQueue<Event> events = new LinkedBlockingQueue<Event>();
	/** The soundManager. */
	private final SoundManager soundManager = SimulatorFactory.getSoundManager();
	
	@Override
	public void addAntHurtEvenement(final Ant taskable) {
		// Simulator.gotA is read when the event is queued; start sets it before any thread runs.
		addEvent(new AntHurtEvent(Simulator.gotA, taskable));
	}

	@Override
	public void addAntKilledEvenement(final Ant taskable) {
		addEvent(new AntKilledEvent(Simulator.gotA, taskable));
	}

	@Override
	public void addFoodAddedEvenement() {
		addEvent(new FoodAddedEvent(Simulator.gotA));
	}

	/**
	 * add an event in the queue.
	 * @param event the event
	 */
	void addEvent(final Event event) {
		// The queue is unbounded, so offer never blocks and never drops an event.
		this.events.offer(event);
	}
	
	@Override
	public void run() {
		while (true) {
			Event event = null;
			try {
				// take waits for the next event; events run one at a time, in the order they were
				// added, on this thread.
				event = this.events.take();
				
				try {
					// Any exception from the game logic is dropped, so one failing call does not
					// stop later events.
					event.execute();
				} catch (Exception e) {
					// consume the exception
				}
				
			} catch (InterruptedException e) {
				// An interrupt is the only way out of the loop; pending events are left in the
				// queue.
				break;
			}
		}
	}
	
	/**
	 * Event abstract class, all the events must have and execute method.
	 * the execute method is where you call the gotAInterface call.
	 */
	private static abstract class Event {
			/** The GotAInterface. */
			protected GotAInterface gotA;
			
			/**
			 * Construct for an event by the gotAInterface.
			 * @param gotA the gotAInterface
			 */
			Event(final GotAInterface gotA) {
				this.gotA = gotA;
			}
			
			/**
			 * Do the call of the GotAInterface with the parameters wanted.
			 */
			abstract void execute();
	}
	
	/**
	 * Event for a Ant hurt.
	 */
	private static class AntHurtEvent extends Event {
		/** The ant hurt. */
		private Ant ant;
		
		/**
		 * Construct method for an AntHurtEvent.
		 * @param gotA the gotAInterface
		 * @param ant the ant hurt
		 */
		AntHurtEvent(final GotAInterface gotA, final Ant ant) {
			super(gotA);
			this.ant = ant;
		}
				
		@Override
		void execute() {
			this.gotA.antHurt(ant);
		}
	}
	
	/**
	 * Event for a Ant killed.
	 */
	private static class AntKilledEvent extends Event {
		/** The ant killed. */
		private Ant ant;
		
		/**
		 * Construct method for an AntKilledEvent.
		 * @param gotA the gotAInterface
		 * @param ant the ant killed
		 */
		AntKilledEvent(final GotAInterface gotA, final Ant ant) {
			super(gotA);
			this.ant = ant;
		}
				
		@Override
		void execute() {
			this.gotA.antKilled(ant);
		}
	}
		
	/**
	 * Event for a Food added.
	 */
	private static class FoodAddedEvent extends Event {
		
		/**
		 * Construct method for a FoodAddedEvent.
		 * @param gotA the gotAInterface
		 */
		FoodAddedEvent(final GotAInterface gotA) {
			super(gotA);
		}
				
		@Override
		void execute() {
			this.gotA.newFoodAdded();
		}
	}
}
