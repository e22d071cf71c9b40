package net.galririx.onevsone;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.galririx.pokemon.Events.ExperienceManager;
import net.galririx.pokemon.Main;
import net.galririx.pokemon.command.CommandBuild;
import net.galririx.pokemon.listener.ListenerJoin;
import net.galririx.pokemon.other.Countdown;
import net.galririx.pokemon.other.ItemCreator;
import net.galririx.pokemon.other.ItemSkulls;
import net.galririx.pokemon.other.Partners;
import net.galririx.pokemon.other.Triple;
import net.galririx.pokemon.pokemon.PokemonList;
import net.galririx.pokemon.pokemon.PokemonManager;
import net.galririx.pokemon.pokemon.Type;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

/**
 * Listener for player duels: a request made by right-clicking with the "§cDuell" item, the mode
 * menu, pokemon picking, the countdown, attacks and the end of the match. asked, ingame, ingame2,
 * waitattack and currentPokemon are static and shared by all instances; wait, site and
 * chosedPokemon belong to each instance.
 */
public class OneVersusOne implements Listener {

	/**
	 * In endMatch, PLAYERQUIT costs the loser experience and PLAYERDEATH does not.
	 */
	protected enum EndCause {
		PLAYERQUIT, PLAYERDEATH;
	}
	
	/**
	 * Decides where createAttack takes the pokemon ids from: BuddyvBuddy uses the buddy from
	 * PokemonManager, the other modes use currentPokemon.
	 */
	protected enum GameMode {
		OnevOne, ThreevThree, BuddyvBuddy;
	}
	
	//Saved requests
	private static HashMap<Player, Player> asked = new HashMap<>();
	
	//Saved the gamemode
	private static HashMap<Partners, GameMode> ingame2 = new HashMap<>();
	
	//Saved partner
	public static HashMap<Player, Player> ingame = new HashMap<>();
	
	//Anti LagClick
	private HashMap<Player, Boolean> wait = new HashMap<>();
	
	//Anti Attack
	private static HashMap<Player, Boolean> waitattack = new HashMap<>();
		
	//Saved site
	private HashMap<Player, Integer> site = new HashMap<>();

	//Saved the three chosen pokemon
	private HashMap<Player, Triple> chosedPokemon = new HashMap<>();
	
	//Saved the pokemon currently used in a match
	private static HashMap<Player, String> currentPokemon = new HashMap<>();
	
	//Saved the countdown of each player's match
	HashMap<Player, Countdown> timer = new HashMap<>();

	//Players whose picker is being opened again, so closing the old one ends nothing
	private HashSet<Player> reopening = new HashSet<>();

	//Commands you are allowed to use
	private static String[] allowedCommands = { "msg", "m", "r", "tell", "whisper" };
	
	protected static String[] getAllowedCommands() {
		return allowedCommands;
	}

	/**
	 * Returns the map itself, so callers read and change the same request state.
	 */
	public static HashMap<Player, Player> getAsked() {
		return asked;
	}

	/**
	 * Replaces the whole request map.
	 */
	public static void setAsked(HashMap<Player, Player> list) {
		asked = list;
	}

	//Event       When you rightclick a player with this item it reqests it
	@EventHandler
	public void onInteracts(PlayerInteractEntityEvent e) {

		//Checks the type
		if (e.getRightClicked().getType() == EntityType.PLAYER) {

			//Creates player and askedfor(The one who has been asked)
			Player p = e.getPlayer();
			// The cast is done only after the type check has confirmed a player.
			Player askedfor = (Player) e.getRightClicked();

			//Check if the item has meta
			if (!p.getItemInHand().hasItemMeta()) {
				return;
			}
			
			//Check if the item is the right one
			if (p.getItemInHand().getItemMeta().getDisplayName().equals("§cDuell")) {
				
				//Check if the item is not null and that he is in not "wait" mode
				if (p.getItemInHand() != null && !wait.containsKey(p)) {
					
					//Puts them in wait mode
					wait.put(p, true);
					
					//Removes them from wait mode
					Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
						
						@Override
						public void run() {
							wait.remove(p);
						}
					}, 50);

					//Cancel all events if the player or the one who was been asked were already ingame
					if (!ingame.containsKey(p) && !ingame.containsValue(p) && !ingame.containsKey(askedfor) && !ingame.containsValue(askedfor)) {

						//Checks if the player is already in the hashlist and if he has been asked from this player
						if (asked.containsValue(p) && asked.containsKey(askedfor) && asked.get(askedfor) == p) {

							//Sends to the one who made the request that the other player accepted
							askedfor.sendMessage("Der Gegner hat die Herausforderung angenommen.");

							//Opens the gamemode selection
							openOneVsOneInv(p);
						}

						//Check if he is in the List and if he has been asked for this
						else if (asked.containsKey(p) && asked.get(p) == askedfor && !ingame.containsKey(p) && !ingame.containsKey(askedfor) && !ingame.containsValue(p) && !ingame.containsValue(askedfor)) {
							
							//If he already requested him the request is taken back
							askedfor.sendMessage(p.getName() + " hat die Herausgefordert zurück genommen.");

							// Clicking the same player again while your own request stands
							// withdraws it.
							p.sendMessage("Du hast die Herausforderung zurück genommen.");

							askedfor.playSound(askedfor.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 300, 100);

							//Remove the players from the hashmap
							asked.remove(p);
						}

						//If he neither was requested nor had he request
						else if (!asked.containsKey(p) && !ingame.containsKey(p) && !ingame.containsKey(askedfor) && !ingame.containsValue(p) && !ingame.containsValue(askedfor)) {
							
							//makes an request from both sites
							askedfor.sendMessage(p.getName() + " hat dich Herausgefordert.");
							// asked maps challenger to challenged. When the challenged player
							// right-clicks the challenger, the first branch runs and opens the
							// mode menu for the one who accepts.
							p.sendMessage("Du hast " + askedfor.getName() + " herausgefordert");
							askedfor.playSound(askedfor.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 300, 100);
							
							//puts them in the hashmap
							asked.put(p, askedfor);
						}
					}
				}
			}
		}
	}

	//Event       When you leave the inventory the request and an unfinished game are removed
	@EventHandler
	public void onInvLeaveChallenge(InventoryCloseEvent e) {
		
		//Creates the p as Player of the hashmap
		Player p = (Player) e.getPlayer();
		
		//Checks if the inv is the right one
		if (e.getView().getTitle().equalsIgnoreCase("§7OneVersusOne")) {
			
			// Closing the mode menu without a choice drops the request in both directions. Any
			// exception is swallowed.
			try {
				
				//Removes the playert from the request list
				Player personwhoasked = getKey(asked, p);
				// getKey returns null when nobody asked p. HashMap.remove(null) then removes
				// nothing.
				asked.remove(p);
				asked.remove(personwhoasked);
			} catch (Exception e1) {
			}
		}

		//Checks if the inv is the right one
		if (e.getView().getTitle().equalsIgnoreCase("§7Choose Pokemon") && !reopening.contains(p)) {
			
			try {
				
				//Removes the player from the game; the request is gone by now, ingame holds the pair
				Player personwhoasked = getKey(ingame, p);
				
				//Checks if he was in the 3v3 mode or not
				if (chosedPokemon.get(p).getThree() == null) {
					// A third pick still null means the 3v3 selection was unfinished, so the pair
					// leaves ingame. Both entries are removed by key, which covers whichever of
					// the two was stored as the key.
					ingame.remove(p);
					ingame.remove(personwhoasked);
				}
				asked.remove(p);
				asked.remove(personwhoasked);
			} catch (Exception e1) {
			}
		}

		//Closing the 1v1 picker before a pick also takes the pair out of the game
		if (e.getView().getTitle().equalsIgnoreCase("§8Choose Pokemon") && !reopening.contains(p) && currentPokemon.get(p) == null) {
			Player personwhoasked = getKey(ingame, p);
			ingame.remove(p);
			ingame.remove(personwhoasked);
		}
	}

	//Event     Makes that you cant move the items and checks whats your pokemon
	@EventHandler
	public void onItemMove(InventoryClickEvent e) {

		//Checks if it was not null
		if (e.getCurrentItem() == null) {
			return;
		}

		//Checks if the whoClicked is a player
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}

		//Checks if it was not AIR
		if (e.getCurrentItem().getType().equals(Material.AIR)) {
			return;
		}

		//Checks if the item has meta
		if (!e.getCurrentItem().hasItemMeta()) {
			return;
		}

		Player p = (Player) e.getWhoClicked();

		// getClickedInventory is null for a click outside the window. The exception that follows
		// is swallowed and the click is not cancelled here.
		try {

			//Checks if the clickedInventory was not Null then check if he was in the build command and then cancel if he doesn't
			if (e.getClickedInventory().equals(p.getInventory()) && !CommandBuild.isInBuild()) {
				// Clicks in the player's own inventory are cancelled, except while CommandBuild
				// reports build mode.
				e.setCancelled(true);
			}
		} catch (Exception e1) {

		}

		//Check for the armorslot click and canceles it if he clicked on it
		if (e.getSlotType().equals(InventoryType.SlotType.ARMOR)) {
			e.setCancelled(true);
		}
		
		//Checks for the right inventory (1v1)
		if (e.getView().getTitle().equalsIgnoreCase("§8Choose Pokemon")) {
			e.setCancelled(true);
			
			//Checks if the player clicked on the backward button and knows that he doesnt came from -1 or 0
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Backward") && getSize(p) != 1) {
				
				//Decrase the size and reopen the inv
				setSize(p, getSize(p) - 1);
				choosePokemon1v1Inv(p);
			}

			//Checks if the player clicked on the forward button
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Forward")) {
				
				//Incrases the size and reopen the inv
				setSize(p, getSize(p) + 1);
				choosePokemon1v1Inv(p);
			}
			
			// Once a pokemon is stored for p, further picks in this menu are ignored until
			// endMatch or the 1v1 mode button removes it.
			if(currentPokemon.get(p) != null) return;
			
			//Creates the string name
			String name = e.getCurrentItem().getItemMeta().getDisplayName();

			//Checks if the name correct
			if (!name.startsWith("§e")) {
				// Glass panes ("§r") and the page buttons ("§7") stop here. Only pokemon skulls
				// carry names starting with "§e".
				return;
			}
			
			//Get the OwnID Of the pokemon
			String ownid = Main.getPokemonManager().getPokemonOwnIdBySize(p.getName(), e.getRawSlot() + 1 + (getSize(p) - 1) * 36);
			
			// ownid is a 1-based position in the player's list, worked out from the slot and page.
			// Example: slot 5 on page 2 gives 5 + 1 + 36 = 42.
			currentPokemon.put(p, ownid);
			
			p.closeInventory();
			Player enemy = null;
			
			// Same enemy lookup as in onPlayerUse. enemy stays null if p is in neither side of
			// ingame.
			if (getKey(ingame, p) != null) {
				enemy = getKey(ingame, p);
			}
			
			if (ingame.get(p) != null) {
				enemy = ingame.get(p);
			}
			
			// The match starts once the enemy has picked too.
			if(currentPokemon.get(enemy) != null) {
				create1v1(p, enemy, GameMode.OnevOne);
			}

		}
		
		//Checks for the right inventory (3v3)
		if (e.getView().getTitle().equalsIgnoreCase("§7Choose Pokemon")) {
			e.setCancelled(true);
			
			//Checks if the player clicked on the backward button and knows that he doesnt came from -1 or 0
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Backward") && getSize(p) != 1) {
				
				//Decrase the size and reopen the inv
				setSize(p, getSize(p) - 1);
				choosePokemonInv(p);
			}
			
			//Checks if the player clicked on the forward button
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Forward")) {
				
				//Incrases the size and reopen the inv
				setSize(p, getSize(p) + 1);
				choosePokemonInv(p);
			}
			
			//Creates the string name
			String name = e.getCurrentItem().getItemMeta().getDisplayName();

			//Checks if the name correct
			if (!name.startsWith("§e")) {
				return;
			}
			
			//Get the OwnID Of the pokemon
			String ownid = Main.getPokemonManager().getPokemonOwnIdBySize(p.getName(), e.getRawSlot() + 1 + (getSize(p) - 1) * 36);
			
			//Checks if they are in the maps or not
			if (chosedPokemon.get(p).getOne() == null) {
				// Picks fill the Triple in order one, two, three. A later pick equal to an earlier
				// ownid is refused, so the three entries stay distinct.
				chosedPokemon.get(p).setOne(ownid);
				p.sendMessage("First one set!");
			} else if (chosedPokemon.get(p).getTwo() == null) {
				
				//Checks if the pokemon is already in the list of this player
				if (ownid.equals(chosedPokemon.get(p).getOne())) {
					p.sendMessage("Already in use!");
				} else {
					chosedPokemon.get(p).setTwo(ownid);
					p.sendMessage("Second one set");
				}

			} else if (chosedPokemon.get(p).getThree() == null) {
				
				//Checks if the pokemon is already in the list of this player
				if (ownid.equals(chosedPokemon.get(p).getOne()) || ownid.equals(chosedPokemon.get(p).getTwo())) {
					p.sendMessage("Already in use!");
				} else {
					chosedPokemon.get(p).setThree(ownid);
					// The third pick is stored before the inventory closes. The close handler then
					// sees a full Triple and keeps the pair in ingame.
					p.closeInventory();
					p.sendMessage("Third one set");

					//Creates the player enemy
					Player enemy = null;
					
					if (getKey(ingame, p) != null) {
						enemy = getKey(ingame, p);
					}
					
					if (ingame.get(p) != null) {
						enemy = ingame.get(p);
					}

					//Checks if the enemy finshed his choose inv
					if (enemy != null && chosedPokemon.get(enemy).getThree() != null) {
						// Whichever player finishes the third pick last starts the match. enemy is
						// null once the other player closed the picker unfinished, which ended the
						// pairing.
						create1v1(p, enemy, GameMode.ThreevThree);
					}
				}
			}
		}

		//Checks for the right inventory (mode selection)
		if (e.getView().getTitle().equalsIgnoreCase("§7OneVersusOne")) {
			
			//Canceles the event
			e.setCancelled(true);

			//Checks if the click was the buddy click
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§71v1 §8(§dBuddy§8)")) {
				
				//Removes the p and the personwhoasked from the hashmap
				Player personwhoasked = getKey(asked, p);
				// p is the player who accepted; getKey finds the challenger. Both request entries
				// go before the match is created.
				asked.remove(p);
				asked.remove(personwhoasked);
				
				//Creates players and starts them
				create1v1(personwhoasked, p, GameMode.BuddyvBuddy);

				//Closes the inventory
				p.closeInventory();
			}
			
			//Checks if the click was the 3v3 click
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§73v3 §8(§dStandard§8)")) {
				
				//Removes the p and the personwhoasked from the hashmap
				Player personwhoasked = getKey(asked, p);
				asked.remove(p);
				asked.remove(personwhoasked);
				
				//Checks if both has enough Pokemon
				if (Main.getPokemonManager().getPokemonSize(p.getName()) >= 3 && Main.getPokemonManager().getPokemonSize(personwhoasked.getName()) >= 3) {
					
					//Put the players in 3 Hashmaps anbd open the InventorY
					ingame.put(personwhoasked, p);
					// For 3v3 only, the pair enters ingame here, with the challenger as key. Both
					// players need at least three pokemon, and their empty Triples and page 1 are
					// set before the pickers open.
					setSize(p, 1);
					setSize(personwhoasked, 1);
					chosedPokemon.put(p, new Triple(null, null, null));
					chosedPokemon.put(personwhoasked, new Triple(null, null, null));
					choosePokemonInv(p);
					choosePokemonInv(personwhoasked);
				} else {
					
					//Send an message to both and close the invs
					p.closeInventory();
					p.sendMessage("3v3 cannot be played");
					personwhoasked.sendMessage("3v3 cannot be played");
				}
			}
			
			//Checks if the click was the 1v1 click
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§71v1 §8(§dStandard§8)")) {
				
				//Removes the p and the personwhoasked from the hashmap
				Player personwhoasked = getKey(asked, p);
				asked.remove(p);
				asked.remove(personwhoasked);
				
				//Resets the page and the chosen pokemon
				setSize(p, 1);
				setSize(personwhoasked, 1);
				// Clearing currentPokemon lets the 1v1 picker accept a new choice for both
				// players.
				currentPokemon.remove(p);
				currentPokemon.remove(personwhoasked);
				ingame.put(personwhoasked, p);
				choosePokemon1v1Inv(p);
				choosePokemon1v1Inv(personwhoasked);
			}
		}
	}
	
	//Event   Makes an explainaition inv for the players
	public void openOneVsOneExplainInv(Player p) {
		//Creates the inventory
		Inventory inv = Bukkit.getServer().createInventory(null, 27, "§7OneVersusOne Explanaition");

		//Puts all glasspains in the inventory
		for (int i = 0; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}

		//Creates the explanation item
		inv.setItem(4, new ItemCreator().displayName("§e§lOneVersusOne").lore(Arrays.asList("", "§eThis is just an example to explain how One Versus One goes", "§eHover on the item to get an explanaition")).material(Material.PAPER).build());

		//Creates the buddy item and/or inv option
		inv.setItem(11, new ItemCreator().displayName("§71v1 §8(§dBuddy§8)").lore(Arrays.asList("", "§eThe countdown will start instantly", "§eBuddy versus Buddy", "§eThe winner gets experience and the loser nothing", "§e§l Become the best!", "§eIf you §cquit §eyou will §close§e experience!", "")).material(Material.GREEN_DYE).build());
		
		//Creates the 3v3 item and/or inv option
		inv.setItem(13, new ItemCreator().displayName("§73v3 §8(§dStandard§8)").lore(Arrays.asList("", "§eYou can choose 3 Pokémon, after that the countdown will start", "§e3 versus 3", "§eThe winner gets experience and the loser nothing", "§e§l Become the best!", "§eIf you §cquit §eyou will §close§e experience!", "")).material(Material.RED_DYE).build());

		//Creates the 1v1 item and/oder inv option
		inv.setItem(15, new ItemCreator().displayName("§71v1 §8(§dStandard§8)").lore(Arrays.asList("", "§eYou can choose 1 Pokémon, after that the countdown will start", "§e1 versus 1", "§eThe winner gets experience and the loser nothing", "§e§l Become the best!", "§eIf you §cquit §eyou will §close§e experience!", "")).material(Material.ORANGE_DYE).build());

		//Picks the inv if all items added
		p.openInventory(inv);
	}

	//Event    Makes an inv for the players
	public void openOneVsOneInv(Player p) {
		//Creates Inv
		Inventory inv = Bukkit.getServer().createInventory(null, 27, "§7OneVersusOne");
		
		//Puts all items to new mades items
		for (int i = 0; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}

		//Draw different options of the 1v1 pvp mode
		inv.setItem(11, new ItemCreator().displayName("§71v1 §8(§dBuddy§8)").material(Material.GREEN_DYE).build());
		inv.setItem(13, new ItemCreator().displayName("§73v3 §8(§dStandard§8)").material(Material.RED_DYE).build());
		inv.setItem(15, new ItemCreator().displayName("§71v1 §8(§dStandard§8)").material(Material.ORANGE_DYE).build());
		p.openInventory(inv);
	}
	
	//Event    Start a timer
	public void startCountdown(Player one, Player two) {

		//Creates a timer
		Countdown countdown = new Countdown(Main.getInstance(), 10, one, two, (t) -> {

			//Sends messages to both players
			one.sendMessage("Time left: " + t.getSecondsLeft() + "/" + t.getTotalSeconds() + " seconds");
			two.sendMessage("Time left: " + t.getSecondsLeft() + "/" + t.getTotalSeconds() + " seconds");
		}, () -> {
			
			//If the times EndRunnable procedes then do this
			one.sendMessage("Lets go!");
			two.sendMessage("Lets go!");
			
			//Sets the health all to 30
			one.setMaxHealth(30);
			// Health is set only after the maximum was raised to 30, because Bukkit rejects a
			// health above the current maximum with IllegalArgumentException.
			one.setHealth(30D);
			two.setMaxHealth(30);
			two.setHealth(30D);
			//Allows both players to attack
			waitattack.put(one, false);
			// With both entries false, onPlayerUse accepts attacks from these players. Until then
			// a missing entry blocks them.
			waitattack.put(two, false);
		});
		
		//Schedules the timer, kept for both players
		timer.put(one, countdown);
		timer.put(two, countdown);
		countdown.scheduleTimer();
	}
	
	//Event   Saves the players and gernerates the pokemon
	public void create1v1(Player one, Player two, GameMode mode) {

		//Creates Partner between the players and saves it in a hashmap
		Partners part = new Partners(one, two);
		// The mode is stored under the Partners pair. createAttack reads it back to decide where
		// the pokemon ids come from.
		ingame2.put(part, mode);

		//Removes the Items of both and removes the ArmorStands
		one.getInventory().clear();
		// Both inventories are emptied before the move items are placed in hotbar slots 1, 3, 5
		// and 7.
		two.getInventory().clear();
		ListenerJoin.removeArmorStand(one);
		ListenerJoin.removeArmorStand(two);
		
		//Creates an new direction and modifies it and puts the modifiyed direction times -1
		Vector dir = one.getLocation().getDirection();
		Location pointInFront = one.getLocation().clone().add(dir.clone().multiply(-1));
		Vector up = new Vector(1, 0, 1);
		Vector perpendicular = dir.clone().crossProduct(up).multiply(0);
		Location lefthand = pointInFront.clone().subtract(perpendicular);
		
		//Creates an new direction and modifies it and puts the modifiyed direction times -1
		Vector dir2 = two.getLocation().getDirection();
		Location pointInFront2 = two.getLocation().clone().add(dir2.clone().multiply(-1));
		Vector up2 = new Vector(1, 0, 1);
		Vector perpendicular2 = dir2.clone().crossProduct(up2).multiply(0);
		Location lefthand2 = pointInFront2.clone().subtract(perpendicular2);
		
		//Checks which gamemode we have
		if (mode.equals(GameMode.BuddyvBuddy)) {
			//Puts both player in an hashmap
			ingame.put(one, two);
			
			//Gets the ownids of the buddys
			String ownID = Main.getPokemonManager().getBuddy(one.getName());
			String enmyownID = Main.getPokemonManager().getBuddy(two.getName());

			//Makes an emptyMessage
			one.sendMessage("");
			
			//Starts the countdown and gernerates and puts the PokemonType in the hand of both
			startCountdown(one, two);
			getPokemonType(one, ownID);
			getPokemonType(two, enmyownID);
		} else if(mode.equals(GameMode.OnevOne)){
			String ownID = currentPokemon.get(one);
			String enmyownID = currentPokemon.get(two);
			
			//Starts the countdown and gernerates and puts the PokemonType in the hand of both
			startCountdown(one, two);
			getPokemonType(one, ownID);
			getPokemonType(two, enmyownID);
		} else if(mode.equals(GameMode.ThreevThree)) {
			// 3v3 starts with the first pick of each Triple. It is stored in currentPokemon like
			// in 1v1, so damage lookups work the same way in both modes.
			String ownID = chosedPokemon.get(one).getOne();
			String enmyownID = chosedPokemon.get(two).getOne();
			
			currentPokemon.put(one, ownID);
			currentPokemon.put(two, enmyownID);
			
			//Starts the countdown and gernerates and puts the PokemonType in the hand of both
			startCountdown(one, two);
			getPokemonType(one, ownID);
			getPokemonType(two, enmyownID);
		}
	}
	
	//Event    Gives the players their pokemon items
	public void getPokemonType(Player one, String ownID) {
		//Checks what the pokemonType is with an if statement
				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.BODEN) {
					// A pokemon has one type, so at most one branch matches. A type with no branch
					// here gives no move items.
					getBodenInv(one);
				}
				
				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.DRACHE) {
					getDrachenInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.EIS) {
					getIceInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.ELEKTRO) {
					getElektroInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.FEE) {
					getFeeInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.FEUER) {
					getFeuerInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.FLUG) {
					getLuftInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.GEIST) {
					getGeistInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.GESTEIN) {
					getGesteinInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.GIFT) {
					getGiftInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.KAMPF) {
					getKampfInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.KÄFER) {
					getKäferInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.NORMAL) {
					getNormalInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.PFLANZE) {
					getPflanzeInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.PSYSCHO) {
					getPsyschoInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.STAHL) {
					getStahlInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.UNLICHT) {
					getUnlichtInv(one);
				}

				if (PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).type == Type.WASSER) {
					getWasserInv(one);
				}
	}

	//Gets the current page of the player
	public int getSize(Player p) {
		// Unboxing throws NullPointerException if no page was stored for p. The mode menu stores
		// page 1 before opening a picker.
		return site.get(p);
	}

	//Puts the size in the hashmap
	public void setSize(Player p, Integer size) {
		site.put(p, size);
	}
	
	//Event   Makes an inventory for all pokemons a player has and it can it also be scrolled
	public void choosePokemonInv(Player p) {
		//Creates inv with the size of 45
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§7Choose Pokemon");

		//Puts all glasspains in the inventory
		for (int i = 0; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}

		//Get the max and minimum of the Pokemon on a inventory
		int size = new PokemonManager().getPokemonSize(p.getName());
		// At most 36 slots, the first four rows of the 45, are drawn with pokemon. The fifth row
		// is left for the buttons.
		if (size > 36) {
			size = 36;
		}

		//Draws the pokemon and their stats with help of skulls
		for (int index = 0; index < size; index++) {

			//-1 because of that always will be an one to much
			int poke = index + 1 + (getSize(p) - 1) * 36;

			//Makes some vars
			String ownid = Main.getPokemonManager().getPokemonOwnIdBySize(p.getName(), poke);
			// Same slot-to-position mapping as onItemMove. Page 1, index 0 gives position 1.
			String name = Main.getPokemonManager().getPokemonName(ownid);
			Integer att = Main.getPokemonManager().getPokemonAttack(ownid);
			Integer def = Main.getPokemonManager().getPokemonDefense(ownid);
			Integer kp = Main.getPokemonManager().getPokemonKP(ownid);
			Integer id = Main.getPokemonManager().getPokemonID(ownid);
			Integer height = Main.getPokemonManager().getPokemonHeight(ownid);
			Integer weight = Main.getPokemonManager().getPokemonWeight(ownid);
			
			//Checks if ownid has an id connected
			if (ownid != null) {
				// Only positions that resolve to an ownid get a skull. Other slots keep the glass
				// pane, whose name fails the "§e" check in onItemMove.
				inv.setItem(index, ItemSkulls.getCustomSkull(PokemonList.valueOfId(id).head, "§e" + name, Arrays.asList("", "§8» §7Stats about §e" + name, " §8| §6" + PokemonList.valueOfId(id).name(), "§8§m────────────────", "", "§8» §7ID §e" + id, "", "§8» §7Attack §e" + att, "§8» §7Defense §e" + def, "§8» §7KP §e" + kp, "", "§8» §7Weight §e" + weight, "§8» §7Height §e" + height, "")));
				}
			}
		
		//Adds the buttons for forward and backward scrolling
		inv.setItem(inv.getSize() - 3, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/2a3b8f681daad8bf436cae8da3fe8131f62a162ab81af639c3e0644aa6abac2f", "§7Forward", null));
		// Forward sits at slot 42 (45 - 3) and Backward at 38 (45 - 7), both in the bottom row.
		// onItemMove finds them by display name, not by slot.
		inv.setItem(inv.getSize() - 7, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/8652e2b936ca8026bd28651d7c9f2819d2e923697734d18dfdb13550f8fdad5f", "§7Backward", null));

		//Opens the final Inventory; the picker it replaces is closed without ending the game
		reopening.add(p);
		p.openInventory(inv);
		reopening.remove(p);
		}
	
	//Event   Makes an inventory for all pokemons a player has and it can it also be scrolled
		public void choosePokemon1v1Inv(Player p) {
			//Creates inv with the size of 45
			Inventory inv = Bukkit.getServer().createInventory(null, 45, "§8Choose Pokemon");

			//Puts all glasspains in the inventory
			for (int i = 0; i < inv.getSize(); i++) {
				inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
			}

			//Get the max and minimum of the Pokemon on a inventory
			int size = new PokemonManager().getPokemonSize(p.getName());
			if (size > 36) {
				size = 36;
			}

			//Draws the pokemon and their stats with help of skulls
			for (int index = 0; index < size; index++) {

				//-1 because of that always will be an one to much
				int poke = index + 1 + (getSize(p) - 1) * 36;

				//Makes some vars
				String ownid = Main.getPokemonManager().getPokemonOwnIdBySize(p.getName(), poke);
				String name = Main.getPokemonManager().getPokemonName(ownid);
				Integer att = Main.getPokemonManager().getPokemonAttack(ownid);
				Integer def = Main.getPokemonManager().getPokemonDefense(ownid);
				Integer kp = Main.getPokemonManager().getPokemonKP(ownid);
				Integer id = Main.getPokemonManager().getPokemonID(ownid);
				Integer height = Main.getPokemonManager().getPokemonHeight(ownid);
				Integer weight = Main.getPokemonManager().getPokemonWeight(ownid);
				
				//Checks if ownid has an id connected
				if (ownid != null) {
					inv.setItem(index, ItemSkulls.getCustomSkull(PokemonList.valueOfId(id).head, "§e" + name, Arrays.asList("", "§8» §7Stats about §e" + name, " §8| §6" + PokemonList.valueOfId(id).name(), "§8§m────────────────", "", "§8» §7ID §e" + id, "", "§8» §7Attack §e" + att, "§8» §7Defense §e" + def, "§8» §7KP §e" + kp, "", "§8» §7Weight §e" + weight, "§8» §7Height §e" + height, "")));
					}
				}
			
			//Adds the buttons for forward and backward scrolling
			inv.setItem(inv.getSize() - 3, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/2a3b8f681daad8bf436cae8da3fe8131f62a162ab81af639c3e0644aa6abac2f", "§7Forward", null));
			inv.setItem(inv.getSize() - 7, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/8652e2b936ca8026bd28651d7c9f2819d2e923697734d18dfdb13550f8fdad5f", "§7Backward", null));

			//Opens the final Inventory; the picker it replaces is closed without ending the game
			reopening.add(p);
			p.openInventory(inv);
			reopening.remove(p);
			}

	//Falsh type fire
	public void getFeuerInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§cEmber").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§cFire Spin").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§cFire Fang").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§cInferno").build());
	}

	//Falsh type boden
	public void getBodenInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§6Earthquake").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§6Mud Shot").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§6Bulldoze").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§6Bone Club").build());
	}

	//Falsh type drache
	public void getDrachenInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§5Dragon Breath").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§5Dragon Tail").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§5Dragon Arrows").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§5Dragon Claw").build());
	}

	//Falsh type eis
	public void getIceInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§bIce Beam").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§bIce Punch").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§bIcy Wind").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§bFrost Breath").build());
	}

	//Falsh type elektro
	public void getElektroInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§eThunder Shock").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§eThunder").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§eThunder Punch").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§eThunderbolt").build());
	}

	//Falsh type fee
	public void getFeeInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPlay Rough").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dDraining Kiss").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dMoonblast").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dDazzling Gleam").build());
	}

	//Falsh type luft
	public void getLuftInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§9Air Slash").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§9Air Cutter").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§9Hurricane").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§9Sky Attack").build());
	}

	//Falsh type geist
	public void getGeistInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Night Shade").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Night Slash").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Shadow Ball").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Shadow Punch").build());
	}

	//Falsh type gestein
	public void getGesteinInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Stone Edge").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Rock Throw").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Rock Smash").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§1Rock Blast").build());
	}

	//Falsh type gift
	public void getGiftInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPoison Jab").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPoison Sting").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dCross Poison").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPoison Fang").build());
	}

	//Falsh type kampf
	public void getKampfInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dBrick Break").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dCross Chop").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dLow Kick").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dFocus Blast").build());
	}

	//Falsh type käfer
	public void getKäferInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dX-Scissor").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dBug Bite").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dMegahorn").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dBug Buzz").build());
	}

	//Falsh type normal
	public void getNormalInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dVice Grip").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dHyper Fang").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dTackle").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dStomp").build());
	}

	//Falsh type pflanze
	public void getPflanzeInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dVine Whip").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dLeaf Blade").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dEnergy Ball").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPetal Blizzard").build());
	}

	//Falsh type psycho
	public void getPsyschoInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPsybeam").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPsyshock").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dPsystrike").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dZen Headbutt").build());
	}

	//Falsh type stahl
	public void getStahlInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dSteel Wing").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dSteel Beam").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dSmart Strike").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dAnchor Shot").build());
	}

	//Falsh type unlicht
	public void getUnlichtInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dThief").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dSucker Punch").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dDark Pulse").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dNight Daze").build());
	}

	//Falsh type wasser
	public void getWasserInv(Player p) {
		p.getInventory().setItem(1, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dSurf").build());
		p.getInventory().setItem(3, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dWaterfall").build());
		p.getInventory().setItem(5, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dDive").build());
		p.getInventory().setItem(7, new ItemCreator().material(Material.MUSIC_DISC_WARD).displayName("§dAqua Tail").build());
	}

	//Gets the key of the value 
	public static <K, V> K getKey(Map<K, V> map, V value) {
		// Linear scan that returns the key of the first entry whose value equals the given one, or
		// null if none does. value must not be null, because equals is called on it.
		for (Map.Entry<K, V> entry : map.entrySet()) {
			if (value.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}
	

	//Event    Makes sure that there are not hp changes through healing etc.
	@EventHandler
	public void onHealChange(EntityRegainHealthEvent e) {
		// Cancels health regain for every entity on the server. Health then changes only through
		// damage and explicit setHealth calls, such as the 30 and 20 resets.
		e.setCancelled(true);
	}
	
	//Method    Gets the type effectiveness factor of an attack
	public double getFaktor(Type one, Type two) {
		//Normal
		if (one.equals(Type.NORMAL) && (two.equals(Type.GESTEIN))) {
			// The attacker's type comes first and the defender's second. The first matching pair
			// wins, and any pair not listed returns 1. Factors are 1.25, 0.75 or 0.0; for example
			// FEUER on PFLANZE gives 1.25 and ELEKTRO on BODEN gives 0.0.
			return 0.75;
		}

		if (one.equals(Type.NORMAL) && (two.equals(Type.GEIST))) {
			return 0.0;
		}

		if (one.equals(Type.NORMAL) && (two.equals(Type.STAHL))) {
			return 0.75;
		}

		//Feuer
		if (one.equals(Type.FEUER) && (two.equals(Type.FEUER))) {
			return 0.75;
		}

		if (one.equals(Type.FEUER) && (two.equals(Type.WASSER))) {
			return 0.75;
		}

		if (one.equals(Type.FEUER) && (two.equals(Type.PFLANZE))) {
			return 1.25;
		}

		if (one.equals(Type.FEUER) && (two.equals(Type.EIS))) {
			return 1.25;
		}

		if (one.equals(Type.FEUER) && (two.equals(Type.PFLANZE))) {
			return 1.25;
		}

		if (one.equals(Type.FEUER) && (two.equals(Type.GESTEIN))) {
			return 0.75;
		}

		if (one.equals(Type.FEUER) && (two.equals(Type.DRACHE))) {
			return 0.75;
		}

		if (one.equals(Type.FEUER) && (two.equals(Type.STAHL))) {
			return 1.25;
		}

		//Wasser
		if (one.equals(Type.WASSER) && (two.equals(Type.FEUER))) {
			return 1.25;
		}

		if (one.equals(Type.WASSER) && (two.equals(Type.PFLANZE))) {
			return 0.75;
		}

		if (one.equals(Type.WASSER) && (two.equals(Type.WASSER))) {
			return 0.75;
		}

		if (one.equals(Type.WASSER) && (two.equals(Type.BODEN))) {
			return 1.25;
		}

		if (one.equals(Type.WASSER) && (two.equals(Type.GESTEIN))) {
			return 1.25;
		}

		if (one.equals(Type.WASSER) && (two.equals(Type.DRACHE))) {
			return 0.75;
		}

		//Pflanze
		if (one.equals(Type.PFLANZE) && (two.equals(Type.FEUER))) {
			return 0.75;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.WASSER))) {
			return 1.25;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.GIFT))) {
			return 0.75;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.BODEN))) {
			return 1.25;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.FLUG))) {
			return 0.75;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.KÄFER))) {
			return 0.75;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.GESTEIN))) {
			return 1.25;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.DRACHE))) {
			return 0.75;
		}

		if (one.equals(Type.PFLANZE) && (two.equals(Type.STAHL))) {
			return 0.75;
		}

		//Elektro
		if (one.equals(Type.ELEKTRO) && (two.equals(Type.WASSER))) {
			return 1.25;
		}

		if (one.equals(Type.ELEKTRO) && (two.equals(Type.PFLANZE))) {
			return 0.75;
		}

		if (one.equals(Type.ELEKTRO) && (two.equals(Type.ELEKTRO))) {
			return 0.75;
		}

		if (one.equals(Type.ELEKTRO) && (two.equals(Type.BODEN))) {
			return 0.0;
		}

		if (one.equals(Type.ELEKTRO) && (two.equals(Type.FLUG))) {
			return 1.25;
		}

		if (one.equals(Type.ELEKTRO) && (two.equals(Type.DRACHE))) {
			return 0.75;
		}

		//Eis
		if (one.equals(Type.EIS) && (two.equals(Type.FEUER))) {
			return 0.75;
		}

		if (one.equals(Type.EIS) && (two.equals(Type.WASSER))) {
			return 0.75;
		}

		if (one.equals(Type.EIS) && (two.equals(Type.PFLANZE))) {
			return 1.25;
		}

		if (one.equals(Type.EIS) && (two.equals(Type.EIS))) {
			return 0.75;
		}

		if (one.equals(Type.EIS) && (two.equals(Type.BODEN))) {
			return 1.25;
		}

		if (one.equals(Type.EIS) && (two.equals(Type.FLUG))) {
			return 1.25;
		}

		if (one.equals(Type.EIS) && (two.equals(Type.DRACHE))) {
			return 1.25;
		}

		if (one.equals(Type.EIS) && (two.equals(Type.STAHL))) {
			return 0.75;
		}

		//Kampf
		if (one.equals(Type.KAMPF) && (two.equals(Type.NORMAL))) {
			return 1.25;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.EIS))) {
			return 1.25;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.GIFT))) {
			return 0.75;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.FLUG))) {
			return 0.75;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.PSYSCHO))) {
			return 0.75;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.KÄFER))) {
			return 0.75;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.GESTEIN))) {
			return 1.25;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.GEIST))) {
			return 0.0;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.UNLICHT))) {
			return 1.25;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.STAHL))) {
			return 1.25;
		}

		if (one.equals(Type.KAMPF) && (two.equals(Type.FEE))) {
			return 0.75;
		}

		return 1;
	}
	
	//Method    Deals damage to an entity
	public void damageAttack(Integer basisDamage, Player p, Player enemy, String pokemonp, String pokemonenemy) {
		//Get all needed vars to calculate the damage
		Integer att = Main.getPokemonManager().getPokemonAttack(pokemonp);
		Integer enmydef = Main.getPokemonManager().getPokemonDefense(pokemonenemy);
		Integer enmykp = Main.getPokemonManager().getPokemonKP(pokemonenemy);
		Integer id = Main.getPokemonManager().getPokemonID(pokemonp);
		Integer enmyid = Main.getPokemonManager().getPokemonID(pokemonenemy);
		Integer lvl = Main.getPokemonManager().getLevel(p.getName());

		//Gets the type of a pokemon
		Type one = PokemonList.valueOfId(id).type;
		Type two = PokemonList.valueOfId(enmyid).type;
		
		//Gets the faktor
		double factor = getFaktor(one, two);

		// The damage below uses integer arithmetic left to right, and the type factor comes only
		// at the end, so remainders are dropped before it applies. Example: level 4, base 2,
		// attack 10, enemy defense 7, enemy KP 5 gives 5*2*10=100, *7=700, /5=140, /14=10; a
		// factor of 1.25 then gives 12.5, cast to 12. An enemy KP of 0 throws ArithmeticException.
		System.out.print(factor);

		//Calculates the damage
		Integer damage = (int) (factor * (((((((lvl + 1) * basisDamage * att) * enmydef) / enmykp) / 14))));
		
		//Makes sure you deal alleast 1 damage
		if (damage < 1) {
			// A factor of 0.0 also ends up here, so no type pairing makes a hit deal nothing.
			damage = 1;
		}
		
		//Checks with if that you can or canot die
		if(enemy.getHealth() - damage < 20 && enemy.getHealth() > 20) {
			// Health is 30 once the countdown ends, which makes three 10-point bands. A hit that
			// would cross 20 from above stops exactly on 20, so one hit cannot skip a band.
			// Example: health 25 and damage 12 become damage 5, leaving 20.
			damage = (int) (enemy.getHealth() - 20);
			enemy.damage(damage);
		} else if(enemy.getHealth() - damage < 10 && enemy.getHealth() > 10) {
			// The same stop at 10. It applies only when health is above 10, so a hit from exactly
			// 20 can end on 10 but not lower. A hit from 10 or less is dealt in full.
			damage = (int) (enemy.getHealth() - 10);
			enemy.damage(damage);
		} else {
			enemy.damage(damage);
		}

		System.out.println(damage);
	}
	
	//Events   Creates the attack
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent e) {
		//Creates  a player
		Player p = e.getPlayer();
		
		//Checks if the player has an item
		       if (!p.getItemInHand().hasItemMeta()) {
			return;
		}
		
		//Creates a enemy 
		Player enemy = null;

		// ingame holds each pair once, keyed by one player. getKey finds p as a value, get finds p
		// as a key, and the second lookup wins if both hit. After this the use is ignored unless p's
		// countdown exists, has reached zero and p has a false waitattack entry.
		if (getKey(ingame, p) != null) {
			enemy = getKey(ingame, p);
		}
		
		if (ingame.get(p) != null) {
			enemy = ingame.get(p);
		}

		//Checks if there is a timer
		if(timer.get(p) == null) return;
		
		//Checks if game has started
		if(timer.get(p).getSecondsLeft() != 0) return;
		
		//Checks the waitattack thingy
		if(!waitattack.containsKey(p)) return;
		
		//Checks if the player is waiting or not
		if(waitattack.get(p) == true) return;
		
		//Creates the first attcks
		if (p.getItemInHand().getItemMeta().getDisplayName().equals("§cEmber")) {
			if (p.getItemInHand() != null) {
				createAttack(p, enemy, 2);
			}
		}
		
	}
	
	//Method    Creates the attack with help of the method damage attack
	public void createAttack(Player p, Player enemy, Integer basisattack) {
		// Finds the pair's Partners entry, starts the cooldown, deals damage with ids chosen by
		// game mode, and in 3v3 may load the next pokemon.
		Partners part = null;

		if (Partners.getIDByPlayer(p) != null) {
			part = Partners.getPartners(Partners.getIDByPlayer(p));
		}

		// If both lookups find a pair, the enemy's lookup overrides p's.
		if (Partners.getIDByPlayer(enemy) != null) {
			part = Partners.getPartners(Partners.getIDByPlayer(enemy));
		}
		
		// The cooldown is set before the task is scheduled and before damage is dealt. It clears
		// after basisattack * 20 ticks, at 20 ticks per second, so Ember with base 2 locks for 40
		// ticks, about two seconds.
		waitattack.put(p, true);
		
		//Anti Atack Func
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				// Runs once and reopens attacks for p.
				waitattack.put(p, false);
			}
		}, basisattack * 20);
		
		//Makes the gameplay do different thingys deopening the different gameModes
		if (ingame2.get(part) == GameMode.BuddyvBuddy) {
			damageAttack(basisattack, p, enemy, Main.getPokemonManager().getBuddy(p.getName()), Main.getPokemonManager().getBuddy(enemy.getName()));
		}
		
		if (ingame2.get(part) == GameMode.OnevOne) {	
			damageAttack(basisattack, p, enemy, currentPokemon.get(p), currentPokemon.get(enemy));
		}
		
		if (ingame2.get(part) == GameMode.ThreevThree) {	
			damageAttack(basisattack, p, enemy, currentPokemon.get(p), currentPokemon.get(enemy));
		}
		
		// The 20 and 10 marks are the health values damageAttack stops on. At or below 10 the
		// third entry of the enemy's Triple comes in for the enemy, and at or below 20 the second.
		if(ingame2.get(part) == GameMode.ThreevThree && enemy.isOnline()) {
			if(enemy.getHealth() <= 10) {
				if(currentPokemon.get(enemy) != chosedPokemon.get(enemy).getThree()) {
					currentPokemon.put(enemy, chosedPokemon.get(enemy).getThree());
					getPokemonType(enemy, currentPokemon.get(enemy));
				}
			} else if(enemy.getHealth() <= 20) {
				if(currentPokemon.get(enemy) != chosedPokemon.get(enemy).getTwo()) {
					currentPokemon.put(enemy, chosedPokemon.get(enemy).getTwo());
					getPokemonType(enemy, currentPokemon.get(enemy));
				}
			}
		}
	}

	//Event   Makes your blocked for commands except a few instead f giving uyou access to anyone
	@EventHandler
	public void onCommandUse(PlayerCommandPreprocessEvent e) {

		//Checks if the player is ingame and can only use a few commands
		if (ingame.containsKey(e.getPlayer()) || ingame.containsValue(e.getPlayer())) {

			//Strips the slash and takes the command name
			String msg = e.getMessage().substring(1);
			// "/msg Bob hi" becomes "msg", which is compared case-insensitively with
			// allowedCommands. The block applies only while the player is on either side of
			// ingame.
			String cmd = msg.split(" ")[0];

			//Loops through the allowed commands
			for (String allowedCommand : getAllowedCommands()) {
				
				//Allowed commands are executed
				if (allowedCommand.equalsIgnoreCase(cmd)) {
					return;
				}
			}

			//Cancel the execution of an command
			e.setCancelled(true);
			e.getPlayer().sendMessage("§7Not allowed to run commands");
		}
	}

	//Event   Makes sure you cant pick an item up
	@EventHandler(ignoreCancelled = true)
	public void onPickupItem(PlayerPickupItemEvent e) {
		// Cancels every item pickup. Because of ignoreCancelled, events already cancelled by
		// another listener are not delivered here.
		e.setCancelled(true);
	}

	//Event   Makes everything if the player dies
	@EventHandler(priority = EventPriority.LOW)
	public void onDeath(PlayerDeathEvent e) {
		//Hides the death message
		e.setDeathMessage(null);
		// The death message is hidden for everyone. Only deaths inside a match drop nothing and
		// keep the level.
		if(ingame.containsKey(e.getEntity()) || ingame.containsValue(e.getEntity())) {
			e.getDrops().clear();
			e.setDroppedExp(0);
			e.setKeepLevel(true);
			Player die = e.getEntity();
			Player killer = null;

			if (getKey(ingame, die) != null) {
				killer = getKey(ingame, die);
			}

			if (ingame.get(die) != null) {
				killer = ingame.get(die);
			}

			// The partner found in ingame counts as the winner.
			endMatch(killer, die, EndCause.PLAYERDEATH);
		}
	}
	
	//Event   Makes everything if the player quits
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// Requests the quitter sent and requests sent to the quitter are dropped.
		if(asked.containsKey(e.getPlayer()) || asked.containsValue(e.getPlayer())) {
			asked.remove(e.getPlayer());
			asked.values().removeIf(e.getPlayer()::equals);
		}
		
		if(ingame.containsKey(e.getPlayer()) || ingame.containsValue(e.getPlayer())) {
			Player killer = null;

			if (getKey(ingame, e.getPlayer()) != null) {
				killer = getKey(ingame, e.getPlayer());
			}

			if (ingame.get(e.getPlayer()) != null) {
				killer = ingame.get(e.getPlayer());
			}
			// The player who quits is the loser.
			endMatch(killer, e.getPlayer(), EndCause.PLAYERQUIT);
		}
	}
	
	//Method   Ends the match and rewards the winner
	protected static void endMatch(Player winner, Player loser, EndCause cause) {
		if (cause == EndCause.PLAYERDEATH) {
			// On a death the winner gets the main inventory back here. The loser gets it from
			// onRespawn.
			winner.getInventory().clear();
			ListenerJoin.getMainInv(winner);
			// Maximum health goes back to 20 from the 30 set at the countdown end.
			winner.setMaxHealth(20D);
			loser.setMaxHealth(20D);
			loser.setHealth(20D);
			winner.setHealth(20D);
		} else {
			ListenerJoin.getMainInv(winner);
			ListenerJoin.getMainInv(loser);
			winner.setMaxHealth(20D);
			loser.setMaxHealth(20D);
			winner.setHealth(20D);
			loser.setHealth(20D);
			// Leaving costs the loser 50 experience. The winner gets 100 experience whatever the
			// cause.
			ExperienceManager.removeExperience(loser, 50);
		}
		
		if(currentPokemon.containsKey(winner)) {
			currentPokemon.remove(winner);
		}
		
		if(currentPokemon.containsKey(loser)) {
			currentPokemon.remove(loser);
		}
		
		// Removal is by key. Removing both players covers the pair whichever of them was stored as
		// the key.
		if (ingame.containsKey(winner))
			ingame.remove(winner);
		if (ingame.containsKey(loser))
			ingame.remove(loser);
		winner.playSound(winner.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1F, 1F);
		loser.playSound(loser.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1F, 1F);
		for (Player all : Bukkit.getOnlinePlayers()) {
			// The result is broadcast to every online player.
			all.sendMessage("§7Winner: §d§o" + winner.getName() + " §7(§7against §d§o" + loser.getName() + "§7)");
		}
		winner.sendMessage("§7Deine Belohnung: §d§o100 Experience");
		ExperienceManager.addExperience(winner, 100);
	}

	//Event   When you respawn after dying
	@EventHandler(priority = EventPriority.HIGH)
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		// Restores the main inventory that endMatch does not give a player who died.
		ListenerJoin.getMainInv(p);
	}
		
}
