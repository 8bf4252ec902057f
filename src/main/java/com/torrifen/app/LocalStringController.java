/*
 * Maps fixed English labels to string resource ids from the generated R class. One shared instance
 * owns a HashMap that its private constructor fills in a single pass. getInstance hands out that
 * instance, which is built on the first call through the nested Loader holder, and getTranslation
 * reads from the map. Upgrade-item labels go in first and cat labels after them; because both
 * share one map, a label present in both runs keeps the later cat id. A label with no entry yields
 * 0 instead of an id.
 */
package com.torrifen.app;

import java.util.HashMap;

/**
 * Has no public constructor, so the only way to reach the map is getInstance followed by
 * getTranslation, and every caller shares the same entries.
 */
public class LocalStringController {

    /**
     * Keys are label texts compared with String.equals, so case, spacing, punctuation and accents
     * must match exactly; values are boxed Integer resource ids. Only the constructor calls put,
     * so the contents stay fixed after construction. The HashMap itself is mutable; final only
     * pins the reference.
     */
    private final HashMap<String, Integer> localValues = new HashMap<>();

    /**
     * Private so that Loader is the only place an instance is created, and it runs once, during
     * Loader's class initialization. Each put either adds a label or replaces the value of a label
     * already present, so for repeated labels the last put wins. Example: "Car Wash" is first
     * mapped to upgrade_item_car_wash and later to cat_car_wash, so getTranslation("Car Wash")
     * returns the cat id. Reordering the puts can change results only for repeated labels.
     */
    private LocalStringController() {
        // Upgrade-item labels begin here, each mapped to an upgrade_item_ resource. Example:
        // getTranslation("All Night Dancing") returns R.string.upgrade_item_all_night_dancing
        // unboxed to an int, while "all night dancing" in lower case finds no key and returns 0.
        localValues.put("All Night Dancing", R.string.upgrade_item_all_night_dancing);
        localValues.put("Safety Deposit Box", R.string.upgrade_item_safety_deposit_box);
        localValues.put("Outdoor Area", R.string.upgrade_item_outdoor_area);
        // This value does not survive construction: a later put for the same "Rest Area" label
        // stores cat_rest_area, and that is what getTranslation returns.
        localValues.put("Rest Area", R.string.upgrade_item_rest_area);
        localValues.put("Deli", R.string.upgrade_item_deli);
        localValues.put("Banana Boating", R.string.upgrade_item_banana_boating);
        localValues.put("Bar", R.string.upgrade_item_bar);
        // Overwritten later by the "Ice Cream Shop" cat entry, so once construction ends no key in
        // the map leads to upgrade_item_ice_cream_shop.
        localValues.put("Ice Cream Shop", R.string.upgrade_item_ice_cream_shop);
        localValues.put("Chef's Table", R.string.upgrade_item_chefs_table);
        localValues.put("Takeaway Service", R.string.upgrade_item_takeaway_service);
        localValues.put("Cloakroom", R.string.upgrade_item_cloakroom);
        localValues.put("Information Headset", R.string.upgrade_item_information_headset);
        // "Karaoke" and the later "Karaoke Bar" are separate keys. Lookup is a whole-string hash
        // match with no prefix or substring search, so each returns only its own id.
        localValues.put("Karaoke", R.string.upgrade_item_karaoke);
        localValues.put("Wine Tasting", R.string.upgrade_item_wine_tasting);
        localValues.put("Pub Quiz", R.string.upgrade_item_pub_quiz);
        // The key is "WiFi" with two capitals; "Wifi" or "Wi-Fi" are different strings and return
        // 0.
        localValues.put("WiFi", R.string.upgrade_item_wifi);
        localValues.put("Fetes", R.string.upgrade_item_fetes);
        localValues.put("VIP Area", R.string.upgrade_item_vip_area);
        localValues.put("Live Music", R.string.upgrade_item_live_music);
        localValues.put("Restaurant", R.string.upgrade_item_restaurant);
        // "Laundry Service" appears again among the cat entries, and that later put replaces this
        // one, so the label resolves to cat_laundry_service.
        localValues.put("Laundry Service", R.string.upgrade_item_laundry_service);
        localValues.put("Car Hire", R.string.upgrade_item_car_hire);
        localValues.put("Concerts", R.string.upgrade_item_concerts);
        // Replaced later by the cat_food_court mapping for the identical "Food Court" key. HashMap
        // keeps one value per key, so the second put changes the value but does not add an entry.
        localValues.put("Food Court", R.string.upgrade_item_food_court);
        localValues.put("Mail Order Service", R.string.upgrade_item_mail_order_service);
        localValues.put("Carry to Car Service", R.string.upgrade_item_carry_to_car_service);
        localValues.put("Customer Parking", R.string.upgrade_item_customer_parking);
        // The key starts with a lower-case e and contains a hyphen; only that exact spelling finds
        // upgrade_item_ecommerce.
        localValues.put("e-Commerce", R.string.upgrade_item_ecommerce);
        localValues.put("Gift Wrapping", R.string.upgrade_item_gift_wrapping);
        localValues.put("Personal Shopping", R.string.upgrade_item_personal_shopping);
        localValues.put("Beauty Treatments", R.string.upgrade_item_beauty_treatments);
        localValues.put("Yoga Classes", R.string.upgrade_item_yoga_classes);
        localValues.put("Personal Training", R.string.upgrade_item_personal_tTraining);
        localValues.put("Spinning Classes", R.string.upgrade_item_spinning_classes);
        localValues.put("Health Club", R.string.upgrade_item_health_club);
        localValues.put("Health Products", R.string.upgrade_item_health_products);
        localValues.put("International Foods", R.string.upgrade_item_international_foods);
        localValues.put("Food Tastings", R.string.upgrade_item_food_tastings);
        localValues.put("Cookery Lessons", R.string.upgrade_item_cookery_lessons);
        // Superseded by the later "Car Wash" put that stores cat_car_wash; after construction no
        // key yields upgrade_item_car_wash.
        localValues.put("Car Wash", R.string.upgrade_item_car_wash);
        localValues.put("Service Station", R.string.upgrade_item_service_station);
        localValues.put("CCTV", R.string.upgrade_item_cctv);
        localValues.put("Theatre Productions", R.string.upgrade_item_theatre_productions);
        localValues.put("Swimming Pool", R.string.upgrade_item_swimming_pool);
        localValues.put("Sun Loungers", R.string.upgrade_item_sun_loungers);
        localValues.put("Charity Evenings", R.string.upgrade_item_charity_evenings);
        localValues.put("Staff Gym", R.string.upgrade_item_staff_gym);
        localValues.put("Snorkling", R.string.upgrade_item_snorkling);
        localValues.put("Seminars", R.string.upgrade_item_seminars);
        localValues.put("Rapid Response Unit", R.string.upgrade_item_rapid_response_unit);
        localValues.put("Premiere", R.string.upgrade_item_premiere);
        localValues.put("Park Bench", R.string.upgrade_item_park_bench);
        localValues.put("Open Days", R.string.upgrade_item_open_days);
        localValues.put("Landscape Gardening", R.string.upgrade_item_landscape_gardening);
        localValues.put("Hiking Trail", R.string.upgrade_item_hiking_trail);
        localValues.put("Helipad", R.string.upgrade_item_helipad);
        localValues.put("Guided Tours", R.string.upgrade_item_guided_tours);
        localValues.put("First Class Area", R.string.upgrade_item_first_class_area);
        localValues.put("Equipment Rental", R.string.upgrade_item_equipment_rental);
        localValues.put("Duty Free", R.string.upgrade_item_duty_free);
        localValues.put("Dry Cleaning", R.string.upgrade_item_dry_cleaning);
        // The cat entries later store cat_cruise under this same "Cruise" key, replacing the
        // upgrade id set here.
        localValues.put("Cruise", R.string.upgrade_item_cruise);
        localValues.put("Corporate Box", R.string.upgrade_item_corporate_box);
        // "Gluten Free", with a space, and the later "Gluten-free Restaurant", with a hyphen, are
        // different keys with different ids, and neither lookup matches the other.
        localValues.put("Gluten Free", R.string.upgrade_item_gluten_free);
        localValues.put("Casino", R.string.upgrade_item_casino);
        localValues.put("Private Banking", R.string.upgrade_item_private_banking);
        localValues.put("Concierge", R.string.upgrade_item_concierge);
        localValues.put("Disabled Access", R.string.upgrade_item_disabled_access);
        // Last upgrade-item entry. The cat entries follow in the same map with no separate
        // namespace, which is why a label repeated across both runs collides.
        localValues.put("Cupcakes", R.string.upgrade_item_cupcakes);


        // Cat entries start here. Where a label contains "&", the key keeps the ampersand even
        // though the resource name spells "and". getTranslation("Arts & Entertainment") returns
        // cat_arts_and_entertainment, while "Arts and Entertainment" returns 0.
        localValues.put("Arts & Entertainment", R.string.cat_arts_and_entertainment);
        localValues.put("Event", R.string.cat_event);
        localValues.put("College & University", R.string.cat_college_and_university);
        // "Food" is a whole key of its own; "Food Court", "Food Stand" and "Food Truck" are not
        // found through it, and it is not found through them.
        localValues.put("Food", R.string.cat_food);
        localValues.put("Nightlife Spot", R.string.cat_nightlife_spot);
        localValues.put("Outdoors & Recreation", R.string.cat_outdoors_and_recreation);
        localValues.put("Professional & Other Places", R.string.cat_professional_and_other_places);
        // "Residence" matches only itself; "College Residence Hall" further down has its own key
        // and id.
        localValues.put("Residence", R.string.cat_residence);
        localValues.put("Shop & Service", R.string.cat_shop_and_service);
        localValues.put("Travel & Transport", R.string.cat_travel_and_transport);
        // Individual entertainment venues follow. The map has no notion of a parent label, so
        // getTranslation("Aquarium") returns only cat_aquarium and carries no link to "Arts &
        // Entertainment".
        localValues.put("Amphitheater", R.string.cat_amphitheater);
        localValues.put("Aquarium", R.string.cat_aquarium);
        localValues.put("Arcade", R.string.cat_arcade);
        localValues.put("Art Gallery", R.string.cat_art_gallery);
        localValues.put("Bowling Alley", R.string.cat_bowling_alley);
        localValues.put("Circus", R.string.cat_circus);
        localValues.put("Comedy Club", R.string.cat_comedy_club);
        localValues.put("Concert Hall", R.string.cat_concert_hall);
        localValues.put("Country Dance Club", R.string.cat_country_dance_club);
        localValues.put("Disc Golf", R.string.cat_disc_golf);
        localValues.put("Exhibit", R.string.cat_exhibit);
        localValues.put("General Entertainment", R.string.cat_general_entertainment);
        localValues.put("Go Kart Track", R.string.cat_go_kart_track);
        localValues.put("Historic Site", R.string.cat_historic_site);
        localValues.put("Laser Tag", R.string.cat_laser_tag);
        localValues.put("Memorial Site", R.string.cat_memorial_site);
        localValues.put("Mini Golf", R.string.cat_mini_golf);
        // "Movie Theater" and the later plain "Theater" are distinct keys, and a longer label
        // never falls back to a shorter one. A British spelling such as "Movie Theatre" matches no
        // key and returns 0.
        localValues.put("Movie Theater", R.string.cat_movie_theater);
        localValues.put("Museum", R.string.cat_museum);
        localValues.put("Music Venue", R.string.cat_music_venue);
        localValues.put("Performing Arts Venue", R.string.cat_performing_arts_venue);
        localValues.put("Pool Hall", R.string.cat_pool_hall);
        localValues.put("Public Art", R.string.cat_public_art);
        localValues.put("Racecourse", R.string.cat_racecourse);
        // "Racecourse" and "Racetrack" sit side by side with separate ids. A near-miss spelling of
        // either gets no correction and returns 0.
        localValues.put("Racetrack", R.string.cat_racetrack);
        localValues.put("Roller Rink", R.string.cat_roller_rink);
        localValues.put("Salsa Club", R.string.cat_salsa_club);
        localValues.put("Stadium", R.string.cat_stadium);
        localValues.put("Theme Park", R.string.cat_theme_park);
        localValues.put("Tour Provider", R.string.cat_tour_provider);
        localValues.put("Water Park", R.string.cat_water_park);
        localValues.put("Zoo", R.string.cat_zoo);
        // College-related labels follow. The shared "College " prefix plays no part in lookup, so
        // "College Gym" and the later plain "Gym" each map to their own id.
        localValues.put("College Academic Building", R.string.cat_college_academic_building);
        localValues.put("College Administrative Building", R.string.cat_college_administrative_building);
        localValues.put("College Auditorium", R.string.cat_college_auditorium);
        localValues.put("College Bookstore", R.string.cat_college_bookstore);
        localValues.put("College Cafeteria", R.string.cat_college_cafeteria);
        localValues.put("College Classroom", R.string.cat_college_classroom);
        localValues.put("College Gym", R.string.cat_college_gym);
        localValues.put("College Lab", R.string.cat_college_lab);
        localValues.put("College Library", R.string.cat_college_library);
        localValues.put("College Quad", R.string.cat_college_quad);
        localValues.put("College Rec Center", R.string.cat_college_rec_center);
        localValues.put("College Residence Hall", R.string.cat_college_residence_hall);
        localValues.put("College Stadium", R.string.cat_college_stadium);
        localValues.put("College Theater", R.string.cat_college_theater);
        localValues.put("Community College", R.string.cat_community_college);
        localValues.put("Fraternity House", R.string.cat_fraternity_house);
        // The key contains an ampersand, so only "General College & University" written with "&"
        // returns cat_general_college_and_university.
        localValues.put("General College & University", R.string.cat_general_college_and_university);
        localValues.put("Law School", R.string.cat_law_school);
        localValues.put("Medical School", R.string.cat_medical_school);
        localValues.put("Sorority House", R.string.cat_sorority_house);
        localValues.put("Student Center", R.string.cat_student_center);
        localValues.put("Trade School", R.string.cat_trade_school);
        localValues.put("University", R.string.cat_university);
        // Event labels follow. "Conference" and the later "Conference Room" are independent keys,
        // and a lookup returns the id of the whole-string match only.
        localValues.put("Christmas Market", R.string.cat_christmas_market);
        localValues.put("Conference", R.string.cat_conference);
        localValues.put("Convention", R.string.cat_convention);
        localValues.put("Festival", R.string.cat_festival);
        // Slashes in keys are written with a space on each side; "Line/Queue" without the spaces
        // is a different string and yields 0.
        localValues.put("Line / Queue", R.string.cat_line_queue);
        localValues.put("Music Festival", R.string.cat_music_festival);
        localValues.put("Other Event", R.string.cat_other_event);
        localValues.put("Parade", R.string.cat_parade);
        localValues.put("Sporting Event", R.string.cat_sporting_event);
        localValues.put("Stoop Sale", R.string.cat_stoop_sale);
        localValues.put("Street Fair", R.string.cat_street_fair);
        localValues.put("Trade Fair", R.string.cat_trade_fair);
        // Food-service labels follow, mostly in the form "<cuisine> Restaurant". Example:
        // getTranslation("Greek Restaurant") returns cat_greek_restaurant, while
        // getTranslation("Greek") returns 0 because no key equals it.
        localValues.put("Afghan Restaurant", R.string.cat_afghan_restaurant);
        localValues.put("African Restaurant", R.string.cat_african_restaurant);
        localValues.put("American Restaurant", R.string.cat_american_restaurant);
        localValues.put("Asian Restaurant", R.string.cat_asian_restaurant);
        localValues.put("Australian Restaurant", R.string.cat_australian_restaurant);
        localValues.put("Austrian Restaurant", R.string.cat_austrian_restaurant);
        localValues.put("Bagel Shop", R.string.cat_bagel_shop);
        localValues.put("BBQ Joint", R.string.cat_bbq_joint);
        localValues.put("Bakery", R.string.cat_bakery);
        localValues.put("Belgian Restaurant", R.string.cat_belgian_restaurant);
        localValues.put("Bistro", R.string.cat_bistro);
        localValues.put("Breakfast Spot", R.string.cat_breakfast_spot);
        localValues.put("Bubble Tea Shop", R.string.cat_bubble_tea_shop);
        localValues.put("Buffet", R.string.cat_buffet);
        localValues.put("Burger Joint", R.string.cat_burger_joint);
        localValues.put("Cafeteria", R.string.cat_cafeteria);
        // The key holds a non-ASCII é, and String.equals compares chars exactly. "Cafe" without
        // the accent, or an é written as e plus a combining accent, finds nothing and returns 0.
        localValues.put("Café", R.string.cat_café);
        localValues.put("Cajun / Creole Restaurant", R.string.cat_cajun_creole_restaurant);
        localValues.put("Caribbean Restaurant", R.string.cat_caribbean_restaurant);
        localValues.put("Caucasian Restaurant", R.string.cat_caucasian_restaurant);
        localValues.put("Coffee Shop", R.string.cat_coffee_shop);
        localValues.put("Comfort Food Restaurant", R.string.cat_comfort_food_restaurant);
        localValues.put("Creperie", R.string.cat_creperie);
        // "Deli / Bodega" differs from the upgrade label "Deli", so both survive construction with
        // their own ids; only identical keys overwrite each other.
        localValues.put("Deli / Bodega", R.string.cat_deli_bodega);
        localValues.put("Dessert Shop", R.string.cat_dessert_shop);
        localValues.put("Diner", R.string.cat_diner);
        localValues.put("Donut Shop", R.string.cat_donut_shop);
        localValues.put("Dumpling Restaurant", R.string.cat_dumpling_restaurant);
        localValues.put("Dutch Restaurant", R.string.cat_dutch_restaurant);
        localValues.put("Eastern European Restaurant", R.string.cat_eastern_european_restaurant);
        localValues.put("English Restaurant", R.string.cat_english_restaurant);
        localValues.put("Falafel Restaurant", R.string.cat_falafel_restaurant);
        localValues.put("Fast Food Restaurant", R.string.cat_fast_food_restaurant);
        // The key keeps the ampersand, while the resource name spells it "and"; "Fish and Chips
        // Shop" returns 0.
        localValues.put("Fish & Chips Shop", R.string.cat_fish_and_chips_shop);
        localValues.put("Fondue Restaurant", R.string.cat_fondue_restaurant);
        // Same key as the earlier upgrade entry for "Food Court", so this put replaces that value
        // and the label resolves to cat_food_court from here on.
        localValues.put("Food Court", R.string.cat_food_court);
        localValues.put("Food Stand", R.string.cat_food_stand);
        localValues.put("Food Truck", R.string.cat_food_truck);
        localValues.put("French Restaurant", R.string.cat_french_restaurant);
        localValues.put("Fried Chicken Joint", R.string.cat_fried_chicken_joint);
        localValues.put("Gastropub", R.string.cat_gastropub);
        localValues.put("German Restaurant", R.string.cat_german_restaurant);
        // Hyphenated "Gluten-free" with a lower-case f. This key differs from the upgrade "Gluten
        // Free", so both ids stay reachable, each through its own spelling.
        localValues.put("Gluten-free Restaurant", R.string.cat_gluten_free_restaurant);
        localValues.put("Greek Restaurant", R.string.cat_greek_restaurant);
        localValues.put("Halal Restaurant", R.string.cat_halal_restaurant);
        localValues.put("Hawaiian Restaurant", R.string.cat_hawaiian_restaurant);
        localValues.put("Hot Dog Joint", R.string.cat_hot_dog_joint);
        localValues.put("Hungarian Restaurant", R.string.cat_hungarian_restaurant);
        localValues.put("Indian Restaurant", R.string.cat_indian_restaurant);
        localValues.put("Irish Pub", R.string.cat_irish_pub);
        localValues.put("Italian Restaurant", R.string.cat_italian_restaurant);
        localValues.put("Jewish Restaurant", R.string.cat_jewish_restaurant);
        localValues.put("Juice Bar", R.string.cat_juice_bar);
        localValues.put("Kebab Restaurant", R.string.cat_kebab_restaurant);
        localValues.put("Latin American Restaurant", R.string.cat_latin_american_restaurant);
        localValues.put("Mediterranean Restaurant", R.string.cat_mediterranean_restaurant);
        localValues.put("Mexican Restaurant", R.string.cat_mexican_restaurant);
        localValues.put("Middle Eastern Restaurant", R.string.cat_middle_eastern_restaurant);
        localValues.put("Molecular Gastronomy Restaurant", R.string.cat_molecular_gastronomy_restaurant);
        localValues.put("Pakistani Restaurant", R.string.cat_pakistani_restaurant);
        // Another accented é; "Pet Cafe" without it returns 0.
        localValues.put("Pet Café", R.string.cat_pet_café);
        localValues.put("Pizza Place", R.string.cat_pizza_place);
        localValues.put("Polish Restaurant", R.string.cat_polish_restaurant);
        localValues.put("Portuguese Restaurant", R.string.cat_portuguese_restaurant);
        localValues.put("Russian Restaurant", R.string.cat_russian_restaurant);
        localValues.put("Salad Place", R.string.cat_salad_place);
        localValues.put("Sandwich Place", R.string.cat_sandwich_place);
        localValues.put("Scandinavian Restaurant", R.string.cat_scandinavian_restaurant);
        localValues.put("Scottish Restaurant", R.string.cat_scottish_restaurant);
        localValues.put("Seafood Restaurant", R.string.cat_seafood_restaurant);
        localValues.put("Slovak Restaurant", R.string.cat_slovak_restaurant);
        localValues.put("Snack Place", R.string.cat_snack_place);
        localValues.put("Soup Place", R.string.cat_soup_place);
        localValues.put("Southern / Soul Food Restaurant", R.string.cat_southern_soul_food_restaurant);
        localValues.put("Spanish Restaurant", R.string.cat_spanish_restaurant);
        localValues.put("Sri Lankan Restaurant", R.string.cat_sri_lankan_restaurant);
        localValues.put("Steakhouse", R.string.cat_steakhouse);
        localValues.put("Swiss Restaurant", R.string.cat_swiss_restaurant);
        localValues.put("Tea Room", R.string.cat_tea_room);
        localValues.put("Theme Restaurant", R.string.cat_theme_restaurant);
        localValues.put("Truck Stop", R.string.cat_truck_stop);
        localValues.put("Turkish Restaurant", R.string.cat_turkish_restaurant);
        localValues.put("Ukrainian Restaurant", R.string.cat_ukrainian_restaurant);
        localValues.put("Vegetarian / Vegan Restaurant", R.string.cat_vegetarian_vegan_restaurant);
        localValues.put("Wings Joint", R.string.cat_wings_joint);
        // Nightlife labels follow. "Night Market" here, like "Flea Market" or "Farmers Market"
        // elsewhere, is a whole key and not a variant of the separate "Market" key.
        localValues.put("Brewery", R.string.cat_brewery);
        localValues.put("Lounge", R.string.cat_lounge);
        localValues.put("Night Market", R.string.cat_night_market);
        localValues.put("Nightclub", R.string.cat_nightclub);
        localValues.put("Other Nightlife", R.string.cat_other_nightlife);
        localValues.put("Strip Club", R.string.cat_strip_club);
        // Outdoor and recreation labels follow. "Pool" maps to cat_pool and is separate from the
        // upgrade key "Swimming Pool" and the later "Hotel Pool", so each of the three returns its
        // own id.
        localValues.put("Athletics & Sports", R.string.cat_athletics_and_sports);
        localValues.put("Bathing Area", R.string.cat_bathing_area);
        localValues.put("Bay", R.string.cat_bay);
        localValues.put("Beach", R.string.cat_beach);
        localValues.put("Bike Trail", R.string.cat_bike_trail);
        localValues.put("Botanical Garden", R.string.cat_botanical_garden);
        localValues.put("Bridge", R.string.cat_bridge);
        localValues.put("Campground", R.string.cat_campground);
        localValues.put("Canal", R.string.cat_canal);
        localValues.put("Canal Lock", R.string.cat_canal_lock);
        localValues.put("Castle", R.string.cat_castle);
        localValues.put("Cave", R.string.cat_cave);
        localValues.put("Cemetery", R.string.cat_cemetery);
        localValues.put("Dive Spot", R.string.cat_dive_spot);
        localValues.put("Dog Run", R.string.cat_dog_run);
        localValues.put("Farm", R.string.cat_farm);
        localValues.put("Field", R.string.cat_field);
        localValues.put("Fishing Spot", R.string.cat_fishing_spot);
        localValues.put("Forest", R.string.cat_forest);
        localValues.put("Fountain", R.string.cat_fountain);
        localValues.put("Garden", R.string.cat_garden);
        localValues.put("Gun Range", R.string.cat_gun_range);
        // Uses "Harbor" with spaces around the slash; "Harbour / Marina" or "Harbor/Marina" return
        // 0.
        localValues.put("Harbor / Marina", R.string.cat_harbor_marina);
        localValues.put("Hill", R.string.cat_hill);
        localValues.put("Hot Spring", R.string.cat_hot_spring);
        localValues.put("Indoor Play Area", R.string.cat_indoor_play_area);
        localValues.put("Island", R.string.cat_island);
        localValues.put("Lake", R.string.cat_lake);
        localValues.put("Lighthouse", R.string.cat_lighthouse);
        localValues.put("Mountain", R.string.cat_mountain);
        localValues.put("National Park", R.string.cat_national_park);
        localValues.put("Nature Preserve", R.string.cat_nature_preserve);
        localValues.put("Other Great Outdoors", R.string.cat_other_great_outdoors);
        localValues.put("Palace", R.string.cat_palace);
        localValues.put("Park", R.string.cat_park);
        localValues.put("Pedestrian Plaza", R.string.cat_pedestrian_plaza);
        localValues.put("Playground", R.string.cat_playground);
        localValues.put("Plaza", R.string.cat_plaza);
        localValues.put("Pool", R.string.cat_pool);
        localValues.put("Rafting", R.string.cat_rafting);
        localValues.put("Recreation Center", R.string.cat_recreation_center);
        localValues.put("Reservoir", R.string.cat_reservoir);
        localValues.put("River", R.string.cat_river);
        localValues.put("Rock Climbing Spot", R.string.cat_rock_climbing_spot);
        localValues.put("Roof Deck", R.string.cat_roof_deck);
        localValues.put("Scenic Lookout", R.string.cat_scenic_lookout);
        localValues.put("Sculpture Garden", R.string.cat_sculpture_garden);
        localValues.put("Ski Area", R.string.cat_ski_area);
        localValues.put("Skydiving Drop Zone", R.string.cat_skydiving_drop_zone);
        localValues.put("Stables", R.string.cat_stables);
        // "State / Provincial Park" and the next key, "States & Municipalities", share no lookup
        // behaviour with the plain "State" key further down, which maps to cat_state on its own.
        localValues.put("State / Provincial Park", R.string.cat_state_provincial_park);
        localValues.put("States & Municipalities", R.string.cat_states_and_municipalities);
        localValues.put("Summer Camp", R.string.cat_summer_camp);
        localValues.put("Trail", R.string.cat_trail);
        localValues.put("Tree", R.string.cat_tree);
        localValues.put("Vineyard", R.string.cat_vineyard);
        localValues.put("Volcano", R.string.cat_volcano);
        localValues.put("Waterfall", R.string.cat_waterfall);
        localValues.put("Waterfront", R.string.cat_waterfront);
        localValues.put("Well", R.string.cat_well);
        localValues.put("Windmill", R.string.cat_windmill);
        // Labels for professional and other places follow. Plain words such as "Building",
        // "Office" and "School" each have a single id and are not matched by longer labels that
        // contain them.
        localValues.put("Animal Shelter", R.string.cat_animal_shelter);
        localValues.put("Art Studio", R.string.cat_art_studio);
        localValues.put("Auditorium", R.string.cat_auditorium);
        localValues.put("Ballroom", R.string.cat_ballroom);
        localValues.put("Building", R.string.cat_building);
        localValues.put("Business Center", R.string.cat_business_center);
        localValues.put("Club House", R.string.cat_club_house);
        localValues.put("Community Center", R.string.cat_community_center);
        localValues.put("Convention Center", R.string.cat_convention_center);
        localValues.put("Cultural Center", R.string.cat_cultural_center);
        localValues.put("Distillery", R.string.cat_distillery);
        localValues.put("Distribution Center", R.string.cat_distribution_center);
        localValues.put("Event Space", R.string.cat_event_space);
        localValues.put("Factory", R.string.cat_factory);
        localValues.put("Fair", R.string.cat_fair);
        localValues.put("Funeral Home", R.string.cat_funeral_home);
        localValues.put("Government Building", R.string.cat_government_building);
        localValues.put("Industrial Estate", R.string.cat_industrial_estate);
        localValues.put("Laboratory", R.string.cat_laboratory);
        localValues.put("Library", R.string.cat_library);
        localValues.put("Medical Center", R.string.cat_medical_center);
        localValues.put("Military Base", R.string.cat_military_base);
        // Hyphenated key; "Non Profit" or "Nonprofit" return 0.
        localValues.put("Non-Profit", R.string.cat_non_profit);
        localValues.put("Observatory", R.string.cat_observatory);
        localValues.put("Office", R.string.cat_office);
        localValues.put("Parking", R.string.cat_parking);
        localValues.put("Post Office", R.string.cat_post_office);
        localValues.put("Power Plant", R.string.cat_power_plant);
        localValues.put("Prison", R.string.cat_prison);
        localValues.put("Radio Station", R.string.cat_radio_station);
        localValues.put("Recruiting Agency", R.string.cat_recruiting_agency);
        localValues.put("Research Station", R.string.cat_research_station);
        localValues.put("School", R.string.cat_school);
        localValues.put("Social Club", R.string.cat_social_club);
        localValues.put("Spiritual Center", R.string.cat_spiritual_center);
        localValues.put("TV Station", R.string.cat_tv_station);
        localValues.put("Voting Booth", R.string.cat_voting_booth);
        localValues.put("Warehouse", R.string.cat_warehouse);
        localValues.put("Waste Facility", R.string.cat_waste_facility);
        localValues.put("Wedding Hall", R.string.cat_wedding_hall);
        localValues.put("Winery", R.string.cat_winery);
        // Residence labels follow. In "Home (private)" on the next line, the parentheses and the
        // space before them are part of the key.
        localValues.put("Assisted Living", R.string.cat_assisted_living);
        localValues.put("Home (private)", R.string.cat_home_private);
        localValues.put("Housing Development", R.string.cat_housing_development);
        // "Residential Building(Apartment / Condo)" has no space before the parenthesis. A second,
        // differently written key near the end of the constructor maps to the same
        // cat_residential_building_apartment_condo id, so either string resolves to one resource.
        localValues.put("Residential Building(Apartment / Condo)", R.string.cat_residential_building_apartment_condo);
        localValues.put("Trailer Park", R.string.cat_trailer_park);
        // Shop and service labels follow, starting with "ATM" in capitals; lookup is
        // case-sensitive, so "Atm" returns 0.
        localValues.put("ATM", R.string.cat_atm);
        localValues.put("Adult Boutique", R.string.cat_adult_boutique);
        localValues.put("Antique Shop", R.string.cat_antique_shop);
        localValues.put("Arts & Crafts Store", R.string.cat_arts_and_crafts_store);
        localValues.put("Astrologer", R.string.cat_astrologer);
        localValues.put("Auto Dealership", R.string.cat_auto_dealership);
        localValues.put("Auto Garage", R.string.cat_auto_garage);
        localValues.put("Auto Workshop", R.string.cat_auto_workshop);
        localValues.put("Automotive Shop", R.string.cat_automotive_shop);
        localValues.put("Baby Store", R.string.cat_baby_store);
        localValues.put("Bank", R.string.cat_bank);
        localValues.put("Bath House", R.string.cat_bath_house);
        localValues.put("Betting Shop", R.string.cat_betting_shop);
        localValues.put("Big Box Store", R.string.cat_big_box_store);
        localValues.put("Bike Shop", R.string.cat_bike_shop);
        localValues.put("Board Shop", R.string.cat_board_shop);
        localValues.put("Bookstore", R.string.cat_bookstore);
        localValues.put("Bridal Shop", R.string.cat_bridal_shop);
        localValues.put("Business Service", R.string.cat_business_service);
        localValues.put("Camera Store", R.string.cat_camera_store);
        localValues.put("Candy Store", R.string.cat_candy_store);
        localValues.put("Carpet Store", R.string.cat_carpet_store);
        // Repeats the upgrade "Car Wash" key and replaces its value, so the label now resolves to
        // cat_car_wash.
        localValues.put("Car Wash", R.string.cat_car_wash);
        localValues.put("Check Cashing Service", R.string.cat_check_cashing_service);
        localValues.put("Child Care Service", R.string.cat_child_care_service);
        localValues.put("Chocolate Shop", R.string.cat_chocolate_shop);
        localValues.put("Clothing Store", R.string.cat_clothing_store);
        localValues.put("Comic Shop", R.string.cat_comic_shop);
        localValues.put("Construction & Landscaping", R.string.cat_construction_and_landscaping);
        localValues.put("Convenience Store", R.string.cat_convenience_store);
        localValues.put("Cosmetics Shop", R.string.cat_cosmetics_shop);
        localValues.put("Costume Shop", R.string.cat_costume_shop);
        localValues.put("Credit Union", R.string.cat_credit_union);
        localValues.put("Currency Exchange", R.string.cat_currency_exchange);
        localValues.put("Department Store", R.string.cat_department_store);
        localValues.put("Design Studio", R.string.cat_design_studio);
        localValues.put("Discount Store", R.string.cat_discount_store);
        localValues.put("Dive Shop", R.string.cat_dive_shop);
        localValues.put("Drugstore", R.string.cat_drugstore);
        localValues.put("Dry Cleaner", R.string.cat_dry_cleaner);
        localValues.put("EV Charging Station", R.string.cat_ev_charging_station);
        localValues.put("Electronics Store", R.string.cat_electronics_store);
        localValues.put("Entertainment Service", R.string.cat_entertainment_service);
        localValues.put("Event Service", R.string.cat_event_service);
        localValues.put("Fabric Shop", R.string.cat_fabric_shop);
        localValues.put("Film Studio", R.string.cat_film_studio);
        localValues.put("Financial or Legal Service", R.string.cat_financial_or_legal_service);
        localValues.put("Fireworks Store", R.string.cat_fireworks_store);
        localValues.put("Fishing Store", R.string.cat_fishing_store);
        localValues.put("Flea Market", R.string.cat_flea_market);
        localValues.put("Floating Market", R.string.cat_floating_market);
        localValues.put("Flower Shop", R.string.cat_flower_shop);
        localValues.put("Food & Drink Shop", R.string.cat_food_and_drink_shop);
        localValues.put("Frame Store", R.string.cat_frame_store);
        localValues.put("Fruit & Vegetable Store", R.string.cat_fruit_and_vegetable_store);
        localValues.put("Furniture / Home Store", R.string.cat_furniture_home_store);
        // "Gaming Cafe" and "Internet Cafe" use a plain e, unlike "Café" and "Pet Café", so each
        // key must be looked up with its own spelling.
        localValues.put("Gaming Cafe", R.string.cat_gaming_cafe);
        localValues.put("Garden Center", R.string.cat_garden_center);
        localValues.put("Gas Station", R.string.cat_gas_station);
        localValues.put("Gift Shop", R.string.cat_gift_shop);
        localValues.put("Gun Shop", R.string.cat_gun_shop);
        localValues.put("Hardware Store", R.string.cat_hardware_store);
        localValues.put("Health & Beauty Service", R.string.cat_health_and_beauty_service);
        localValues.put("Herbs & Spices Store", R.string.cat_herbs_and_spices_store);
        localValues.put("Hobby Shop", R.string.cat_hobby_shop);
        localValues.put("Home Service", R.string.cat_home_service);
        localValues.put("Hunting Supply", R.string.cat_hunting_supply);
        localValues.put("IT Services", R.string.cat_it_services);
        localValues.put("Insurance Office", R.string.cat_insurance_office);
        localValues.put("Internet Cafe", R.string.cat_internet_cafe);
        localValues.put("Jewelry Store", R.string.cat_jewelry_store);
        localValues.put("Kitchen Supply Store", R.string.cat_kitchen_supply_store);
        localValues.put("Knitting Store", R.string.cat_knitting_store);
        localValues.put("Laundromat", R.string.cat_laundromat);
        // Repeats the upgrade key "Laundry Service" and HashMap.put replaces the value, so
        // upgrade_item_laundry_service is no longer reachable through any key.
        localValues.put("Laundry Service", R.string.cat_laundry_service);
        localValues.put("Lawyer", R.string.cat_lawyer);
        localValues.put("Leather Goods Store", R.string.cat_leather_goods_store);
        localValues.put("Locksmith", R.string.cat_locksmith);
        localValues.put("Lottery Retailer", R.string.cat_lottery_retailer);
        localValues.put("Luggage Store", R.string.cat_luggage_store);
        localValues.put("Market", R.string.cat_market);
        localValues.put("Massage Studio", R.string.cat_massage_studio);
        localValues.put("Mattress Store", R.string.cat_mattress_store);
        localValues.put("Medical Supply Store", R.string.cat_medical_supply_store);
        localValues.put("Miscellaneous Shop", R.string.cat_miscellaneous_shop);
        localValues.put("Mobile Phone Shop", R.string.cat_mobile_phone_shop);
        localValues.put("Mobility Store", R.string.cat_mobility_store);
        localValues.put("Motorcycle Shop", R.string.cat_motorcycle_shop);
        localValues.put("Motorsports Shop", R.string.cat_motorsports_shop);
        localValues.put("Music Store", R.string.cat_music_store);
        localValues.put("Nail Salon", R.string.cat_nail_salon);
        localValues.put("Newsstand", R.string.cat_newsstand);
        localValues.put("Notary", R.string.cat_notary);
        localValues.put("Optical Shop", R.string.cat_optical_shop);
        localValues.put("Other Repair Shop", R.string.cat_other_repair_shop);
        localValues.put("Outdoor Supply Store", R.string.cat_outdoor_supply_store);
        localValues.put("Outlet Mall", R.string.cat_outlet_mall);
        localValues.put("Outlet Store", R.string.cat_outlet_store);
        localValues.put("Paper / Office Supplies Store", R.string.cat_paper_office_supplies_store);
        localValues.put("Pawn Shop", R.string.cat_pawn_shop);
        localValues.put("Perfume Shop", R.string.cat_perfume_shop);
        localValues.put("Pet Service", R.string.cat_pet_service);
        // Entries need not be in alphabetical order: HashMap iteration order carries no meaning,
        // and putting "Pharmacy" before "Pet Store" has no effect on lookups.
        localValues.put("Pharmacy", R.string.cat_pharmacy);
        localValues.put("Pet Store", R.string.cat_pet_store);
        localValues.put("Photography Lab", R.string.cat_photography_lab);
        localValues.put("Photography Studio", R.string.cat_photography_studio);
        localValues.put("Piercing Parlor", R.string.cat_piercing_parlor);
        // "Pop - Up Shop" has a space on each side of the hyphen; "Pop-Up Shop" is a different
        // string and returns 0.
        localValues.put("Pop - Up Shop", R.string.cat_pop_up_shop);
        localValues.put("Print Shop", R.string.cat_print_shop);
        localValues.put("Public Bathroom", R.string.cat_public_bathroom);
        localValues.put("Real Estate Office", R.string.cat_real_estate_office);
        localValues.put("Record Shop", R.string.cat_record_shop);
        localValues.put("Recording Studio", R.string.cat_recording_studio);
        localValues.put("Recycling Facility", R.string.cat_recycling_facility);
        localValues.put("Rental Service", R.string.cat_rental_service);
        localValues.put("Salon / Barbershop", R.string.cat_salon_barbershop);
        localValues.put("Sauna / Steam Room", R.string.cat_sauna_steam_room);
        localValues.put("Shipping Store", R.string.cat_shipping_store);
        localValues.put("Shoe Repair", R.string.cat_shoe_repair);
        localValues.put("Shopping Mall", R.string.cat_shopping_mall);
        localValues.put("Shopping Plaza", R.string.cat_shopping_plaza);
        localValues.put("Skate Shop", R.string.cat_skate_shop);
        localValues.put("Ski Shop", R.string.cat_ski_shop);
        localValues.put("Smoke Shop", R.string.cat_smoke_shop);
        localValues.put("Smoothie Shop", R.string.cat_smoothie_shop);
        localValues.put("Souvenir Shop", R.string.cat_souvenir_shop);
        localValues.put("Spa", R.string.cat_spa);
        localValues.put("Sporting Goods Shop", R.string.cat_sporting_goods_shop);
        localValues.put("Stationery Store", R.string.cat_stationery_store);
        localValues.put("Storage Facility", R.string.cat_storage_facility);
        localValues.put("Supplement Shop", R.string.cat_supplement_shop);
        localValues.put("Tailor Shop", R.string.cat_tailor_shop);
        localValues.put("Tanning Salon", R.string.cat_tanning_salon);
        localValues.put("Tattoo Parlor", R.string.cat_tattoo_parlor);
        localValues.put("Thrift / Vintage Store", R.string.cat_thrift_vintage_store);
        localValues.put("Toy / Game Store", R.string.cat_toy_game_store);
        localValues.put("Travel Agency", R.string.cat_travel_agency);
        localValues.put("Used Bookstore", R.string.cat_used_bookstore);
        localValues.put("Vape Store", R.string.cat_vape_store);
        localValues.put("Video Game Store", R.string.cat_video_game_store);
        localValues.put("Video Store", R.string.cat_video_store);
        localValues.put("Warehouse Store", R.string.cat_warehouse_store);
        localValues.put("Watch Shop", R.string.cat_watch_shop);
        // Travel and transport labels follow. "Airport" and later keys such as "Airport Gate" or
        // "Airport Lounge" are separate, and a lookup never trims a label down to "Airport".
        localValues.put("Airport", R.string.cat_airport);
        localValues.put("Baggage Locker", R.string.cat_baggage_locker);
        localValues.put("Bike Rental / Bike Share", R.string.cat_bike_rental_bike_share);
        localValues.put("Boat Rental", R.string.cat_boat_rental);
        localValues.put("Boat or Ferry", R.string.cat_boat_or_ferry);
        localValues.put("Border Crossing", R.string.cat_border_crossing);
        localValues.put("Bus Station", R.string.cat_bus_station);
        localValues.put("Bus Stop", R.string.cat_bus_stop);
        localValues.put("Cable Car", R.string.cat_cable_car);
        // Replaces the upgrade mapping for "Cruise", so the label resolves to cat_cruise.
        localValues.put("Cruise", R.string.cat_cruise);
        // Spaces around the hyphen again. This key differs from the upgrade "Duty Free", so both
        // ids are kept.
        localValues.put("Duty - free Shop", R.string.cat_duty_free_shop);
        localValues.put("General Travel", R.string.cat_general_travel);
        localValues.put("Heliport", R.string.cat_heliport);
        localValues.put("Hotel", R.string.cat_hotel);
        localValues.put("Intersection", R.string.cat_intersection);
        localValues.put("Light Rail Station", R.string.cat_light_rail_station);
        localValues.put("Metro Station", R.string.cat_metro_station);
        localValues.put("Moving Target", R.string.cat_moving_target);
        localValues.put("Pier", R.string.cat_pier);
        localValues.put("Port", R.string.cat_port);
        localValues.put("RV Park", R.string.cat_rv_park);
        localValues.put("Rental Car Location", R.string.cat_rental_car_location);
        // Same "Rest Area" key as an upgrade entry. This later put wins, giving cat_rest_area.
        localValues.put("Rest Area", R.string.cat_rest_area);
        localValues.put("Road", R.string.cat_road);
        localValues.put("Taxi Stand", R.string.cat_taxi_stand);
        localValues.put("Taxi", R.string.cat_taxi);
        localValues.put("Toll Booth", R.string.cat_toll_booth);
        localValues.put("Toll Plaza", R.string.cat_toll_plaza);
        localValues.put("Tourist Information Center", R.string.cat_tourist_information_center);
        localValues.put("Train Station", R.string.cat_train_station);
        localValues.put("Tram Station", R.string.cat_tram_station);
        localValues.put("Transportation Service", R.string.cat_transportation_service);
        localValues.put("Travel Lounge", R.string.cat_travel_lounge);
        localValues.put("Tunnel", R.string.cat_tunnel);
        // Follows the spaced-hyphen pattern; "Drive-in Theater" returns 0.
        localValues.put("Drive - in Theater", R.string.cat_drive_in_theater);
        localValues.put("Indie Movie Theater", R.string.cat_indie_movie_theater);
        localValues.put("Multiplex", R.string.cat_multiplex);
        // Museum subtypes follow. "Art Museum" and the earlier "Museum" stay independent, so each
        // gets its own id.
        localValues.put("Art Museum", R.string.cat_art_museum);
        localValues.put("Erotic Museum", R.string.cat_erotic_museum);
        localValues.put("History Museum", R.string.cat_history_museum);
        localValues.put("Planetarium", R.string.cat_planetarium);
        localValues.put("Science Museum", R.string.cat_science_museum);
        localValues.put("Jazz Club", R.string.cat_jazz_club);
        localValues.put("Piano Bar", R.string.cat_piano_bar);
        localValues.put("Rock Club", R.string.cat_rock_club);
        localValues.put("Dance Studio", R.string.cat_dance_studio);
        localValues.put("Indie Theater", R.string.cat_indie_theater);
        localValues.put("Opera House", R.string.cat_opera_house);
        localValues.put("Theater", R.string.cat_theater);
        localValues.put("Outdoor Sculpture", R.string.cat_outdoor_sculpture);
        localValues.put("Street Art", R.string.cat_street_art);
        // Stadium subtypes follow. "Baseball Stadium" is not the same key as "Baseball Field"
        // further on, and "College Stadium" above differs from both.
        localValues.put("Baseball Stadium", R.string.cat_baseball_stadium);
        localValues.put("Basketball Stadium", R.string.cat_basketball_stadium);
        localValues.put("Cricket Ground", R.string.cat_cricket_ground);
        localValues.put("Football Stadium", R.string.cat_football_stadium);
        localValues.put("Hockey Arena", R.string.cat_hockey_arena);
        localValues.put("Rugby Stadium", R.string.cat_rugby_stadium);
        localValues.put("Soccer Stadium", R.string.cat_soccer_stadium);
        localValues.put("Tennis Stadium", R.string.cat_tennis_stadium);
        localValues.put("Track Stadium", R.string.cat_track_stadium);
        localValues.put("Theme Park Ride / Attraction", R.string.cat_theme_park_ride_attraction);
        localValues.put("Zoo Exhibit", R.string.cat_zoo_exhibit);
        // College building and sports-ground labels follow. None of them equals an earlier college
        // key, so each adds a new entry instead of replacing one.
        localValues.put("College Arts Building", R.string.cat_college_arts_building);
        localValues.put("College Communications Building", R.string.cat_college_communications_building);
        localValues.put("College Engineering Building", R.string.cat_college_engineering_building);
        localValues.put("College History Building", R.string.cat_college_history_building);
        localValues.put("College Math Building", R.string.cat_college_math_building);
        localValues.put("College Science Building", R.string.cat_college_science_building);
        localValues.put("College Technology Building", R.string.cat_college_technology_building);
        localValues.put("College Baseball Diamond", R.string.cat_college_baseball_diamond);
        localValues.put("College Basketball Court", R.string.cat_college_basketball_court);
        localValues.put("College Cricket Pitch", R.string.cat_college_cricket_pitch);
        localValues.put("College Football Field", R.string.cat_college_football_field);
        localValues.put("College Hockey Rink", R.string.cat_college_hockey_rink);
        localValues.put("College Soccer Field", R.string.cat_college_soccer_field);
        localValues.put("College Tennis Court", R.string.cat_college_tennis_court);
        localValues.put("College Track", R.string.cat_college_track);
        // More restaurant labels follow. getTranslation("Chinese Restaurant") returns
        // cat_chinese_restaurant, and "Indian Chinese Restaurant" further on is a separate key
        // with its own id.
        localValues.put("Ethiopian Restaurant", R.string.cat_ethiopian_restaurant);
        localValues.put("New American Restaurant", R.string.cat_new_american_restaurant);
        localValues.put("Burmese Restaurant", R.string.cat_burmese_restaurant);
        localValues.put("Cambodian Restaurant", R.string.cat_cambodian_restaurant);
        localValues.put("Chinese Restaurant", R.string.cat_chinese_restaurant);
        localValues.put("Filipino Restaurant", R.string.cat_filipino_restaurant);
        localValues.put("Himalayan Restaurant", R.string.cat_himalayan_restaurant);
        localValues.put("Indonesian Restaurant", R.string.cat_indonesian_restaurant);
        localValues.put("Japanese Restaurant", R.string.cat_japanese_restaurant);
        localValues.put("Korean Restaurant", R.string.cat_korean_restaurant);
        localValues.put("Malay Restaurant", R.string.cat_malay_restaurant);
        localValues.put("Mongolian Restaurant", R.string.cat_mongolian_restaurant);
        localValues.put("Noodle House", R.string.cat_noodle_house);
        localValues.put("Satay Restaurant", R.string.cat_satay_restaurant);
        localValues.put("Thai Restaurant", R.string.cat_thai_restaurant);
        localValues.put("Tibetan Restaurant", R.string.cat_tibetan_restaurant);
        localValues.put("Vietnamese Restaurant", R.string.cat_vietnamese_restaurant);
        localValues.put("Cuban Restaurant", R.string.cat_cuban_restaurant);
        localValues.put("Cupcake Shop", R.string.cat_cupcake_shop);
        localValues.put("Frozen Yogurt Shop", R.string.cat_frozen_yogurt_shop);
        // Repeats the upgrade "Ice Cream Shop" key; because this put comes later, the label stays
        // mapped to cat_ice_cream_shop.
        localValues.put("Ice Cream Shop", R.string.cat_ice_cream_shop);
        localValues.put("Pastry Shop", R.string.cat_pastry_shop);
        localValues.put("Pie Shop", R.string.cat_pie_shop);
        localValues.put("Bosnian Restaurant", R.string.cat_bosnian_restaurant);
        localValues.put("Bulgarian Restaurant", R.string.cat_bulgarian_restaurant);
        localValues.put("Romanian Restaurant", R.string.cat_romanian_restaurant);
        localValues.put("Brasserie", R.string.cat_brasserie);
        localValues.put("Souvlaki Shop", R.string.cat_souvlaki_shop);
        localValues.put("Poke Place", R.string.cat_poke_place);
        localValues.put("Chaat Place", R.string.cat_chaat_place);
        localValues.put("Indian Chinese Restaurant", R.string.cat_indian_chinese_restaurant);
        localValues.put("North Indian Restaurant", R.string.cat_north_indian_restaurant);
        localValues.put("South Indian Restaurant", R.string.cat_south_indian_restaurant);
        localValues.put("Kosher Restaurant", R.string.cat_kosher_restaurant);
        localValues.put("Arepa Restaurant", R.string.cat_arepa_restaurant);
        localValues.put("Empanada Restaurant", R.string.cat_empanada_restaurant);
        localValues.put("Salvadoran Restaurant", R.string.cat_salvadoran_restaurant);
        localValues.put("South American Restaurant", R.string.cat_south_american_restaurant);
        localValues.put("Moroccan Restaurant", R.string.cat_moroccan_restaurant);
        localValues.put("Burrito Place", R.string.cat_burrito_place);
        localValues.put("Taco Place", R.string.cat_taco_place);
        localValues.put("Egyptian Restaurant", R.string.cat_egyptian_restaurant);
        localValues.put("Iraqi Restaurant", R.string.cat_iraqi_restaurant);
        localValues.put("Israeli Restaurant", R.string.cat_israeli_restaurant);
        localValues.put("Kurdish Restaurant", R.string.cat_kurdish_restaurant);
        localValues.put("Lebanese Restaurant", R.string.cat_lebanese_restaurant);
        localValues.put("Persian Restaurant", R.string.cat_persian_restaurant);
        localValues.put("Shawarma Place", R.string.cat_shawarma_place);
        localValues.put("Syrian Restaurant", R.string.cat_syrian_restaurant);
        localValues.put("Yemeni Restaurant", R.string.cat_yemeni_restaurant);
        localValues.put("Paella Restaurant", R.string.cat_paella_restaurant);
        localValues.put("Tapas Restaurant", R.string.cat_tapas_restaurant);
        localValues.put("Doner Restaurant", R.string.cat_doner_restaurant);
        // Bar labels follow. The upgrade key "Bar" keeps upgrade_item_bar because none of these
        // keys equals it exactly.
        localValues.put("Beach Bar", R.string.cat_beach_bar);
        localValues.put("Beer Bar", R.string.cat_beer_bar);
        localValues.put("Beer Garden", R.string.cat_beer_garden);
        localValues.put("Champagne Bar", R.string.cat_champagne_bar);
        localValues.put("Cocktail Bar", R.string.cat_cocktail_bar);
        localValues.put("Dive Bar", R.string.cat_dive_bar);
        localValues.put("Gay Bar", R.string.cat_gay_bar);
        localValues.put("Hookah Bar", R.string.cat_hookah_bar);
        localValues.put("Hotel Bar", R.string.cat_hotel_bar);
        localValues.put("Karaoke Bar", R.string.cat_karaoke_bar);
        localValues.put("Pub", R.string.cat_pub);
        localValues.put("Sake Bar", R.string.cat_sake_bar);
        localValues.put("Speakeasy", R.string.cat_speakeasy);
        localValues.put("Sports Bar", R.string.cat_sports_bar);
        localValues.put("Tiki Bar", R.string.cat_tiki_bar);
        localValues.put("Whisky Bar", R.string.cat_whisky_bar);
        localValues.put("Wine Bar", R.string.cat_wine_bar);
        // Sports-facility labels follow. "Hockey Field", "Hockey Rink" and "College Hockey Rink"
        // are three keys with three ids, with no grouping between them.
        localValues.put("Badminton Court", R.string.cat_badminton_court);
        localValues.put("Baseball Field", R.string.cat_baseball_field);
        localValues.put("Basketball Court", R.string.cat_basketball_court);
        localValues.put("Bowling Green", R.string.cat_bowling_green);
        localValues.put("Curling Ice", R.string.cat_curling_ice);
        localValues.put("Golf Course", R.string.cat_golf_course);
        localValues.put("Golf Driving Range", R.string.cat_golf_driving_range);
        localValues.put("Gym / Fitness Center", R.string.cat_gym_fitness_center);
        localValues.put("Hockey Field", R.string.cat_hockey_field);
        localValues.put("Hockey Rink", R.string.cat_hockey_rink);
        localValues.put("Paintball Field", R.string.cat_paintball_field);
        localValues.put("Rugby Pitch", R.string.cat_rugby_pitch);
        localValues.put("Skate Park", R.string.cat_skate_park);
        localValues.put("Skating Rink", R.string.cat_skating_rink);
        localValues.put("Soccer Field", R.string.cat_soccer_field);
        localValues.put("Sports Club", R.string.cat_sports_club);
        localValues.put("Squash Court", R.string.cat_squash_court);
        localValues.put("Tennis Court", R.string.cat_tennis_court);
        localValues.put("Volleyball Court", R.string.cat_volleyball_court);
        localValues.put("Nudist Beach", R.string.cat_nudist_beach);
        localValues.put("Surf Spot", R.string.cat_surf_spot);
        // Ski-related labels follow. These and the earlier "Ski Area" and "Ski Shop" each map
        // separately, because keys must match as whole strings.
        localValues.put("Apres Ski Bar", R.string.cat_apres_ski_bar);
        localValues.put("Ski Chairlift", R.string.cat_ski_chairlift);
        localValues.put("Ski Chalet", R.string.cat_ski_chalet);
        localValues.put("Ski Lodge", R.string.cat_ski_lodge);
        localValues.put("Ski Trail", R.string.cat_ski_trail);
        // Place-name labels follow. "City" and the later "City Hall" are distinct keys, so neither
        // lookup returns the other's id.
        localValues.put("City", R.string.cat_city);
        localValues.put("County", R.string.cat_country);
        localValues.put("Neighborhood", R.string.cat_neighborhood);
        localValues.put("State", R.string.cat_state);
        localValues.put("Town", R.string.cat_town);
        localValues.put("Village", R.string.cat_village);
        localValues.put("Meeting Room", R.string.cat_meeting_room);
        localValues.put("Outdoor Event Space", R.string.cat_outdoor_event_space);
        // Government building labels follow; "Town Hall" and "City Hall" each map to their own id.
        localValues.put("Capitol Building", R.string.cat_capitol_building);
        localValues.put("City Hall", R.string.cat_city_hall);
        localValues.put("Courthouse", R.string.cat_courthouse);
        localValues.put("Embassy / Consulate", R.string.cat_embassy_consulate);
        localValues.put("Fire Station", R.string.cat_fire_station);
        localValues.put("Monument / Landmark", R.string.cat_monument_landmark);
        localValues.put("Police Station", R.string.cat_police_station);
        localValues.put("Town Hall", R.string.cat_town_hall);
        // Medical labels follow. "Dentists Office" has no apostrophe, and a later key written with
        // the apostrophe maps to the same cat_dentists_office id, so both spellings resolve alike.
        localValues.put("Acupuncturist", R.string.cat_acupuncturist);
        localValues.put("Alternative Healer", R.string.cat_alternative_healer);
        localValues.put("Chiropractor", R.string.cat_chiropractor);
        localValues.put("Dentists Office", R.string.cat_dentists_office);
        localValues.put("Doctors Office", R.string.cat_doctors_office);
        localValues.put("Emergency Room", R.string.cat_emergency_room);
        localValues.put("Eye Doctor", R.string.cat_eye_doctor);
        localValues.put("Hospital", R.string.cat_hospital);
        localValues.put("Maternity Clinic", R.string.cat_maternity_clinic);
        localValues.put("Medical Lab", R.string.cat_medical_lab);
        localValues.put("Mental Health Office", R.string.cat_mental_health_office);
        localValues.put("Nutritionist", R.string.cat_nutritionist);
        localValues.put("Physical Therapist", R.string.cat_physical_therapist);
        localValues.put("Rehab Center", R.string.cat_rehab_center);
        localValues.put("Urgent Care Center", R.string.cat_urgent_care_center);
        localValues.put("Veterinarian", R.string.cat_veterinarian);
        // Office subtypes follow. Several keys may share one id, as the dentist entries do, but
        // one key never holds two ids, because a second put replaces the first.
        localValues.put("Advertising Agency", R.string.cat_advertising_agency);
        localValues.put("Campaign Office", R.string.cat_campaign_office);
        localValues.put("Conference Room", R.string.cat_conference_room);
        localValues.put("Corporate Amenity", R.string.cat_corporate_amenity);
        localValues.put("Corporate Cafeteria", R.string.cat_corporate_cafeteria);
        localValues.put("Corporate Coffee Shop", R.string.cat_corporate_coffee_shop);
        localValues.put("Coworking Space", R.string.cat_coworking_space);
        localValues.put("Tech Startup", R.string.cat_tech_startup);
        // School subtypes follow. The earlier plain "School" keeps cat_school, because none of
        // these keys equals it.
        localValues.put("Adult Education Center", R.string.cat_adult_education_center);
        localValues.put("Circus School", R.string.cat_circus_school);
        localValues.put("Cooking School", R.string.cat_cooking_school);
        localValues.put("Driving School", R.string.cat_driving_school);
        localValues.put("Elementary School", R.string.cat_elementary_school);
        localValues.put("Flight School", R.string.cat_flight_school);
        localValues.put("High School", R.string.cat_high_school);
        localValues.put("Language School", R.string.cat_language_school);
        localValues.put("Middle School", R.string.cat_middle_school);
        localValues.put("Music School", R.string.cat_music_school);
        localValues.put("Nursery School", R.string.cat_nursery_school);
        localValues.put("Preschool", R.string.cat_preschool);
        localValues.put("Private School", R.string.cat_private_school);
        localValues.put("Religious School", R.string.cat_religious_school);
        localValues.put("Swim School", R.string.cat_swim_school);
        // Religious-building labels follow; "Temple" and "Hindu Temple" are separate keys with
        // separate ids.
        localValues.put("Buddhist Temple", R.string.cat_buddhist_temple);
        localValues.put("Cemevi", R.string.cat_cemevi);
        localValues.put("Church", R.string.cat_church);
        localValues.put("Confucian Temple", R.string.cat_confucian_temple);
        localValues.put("Hindu Temple", R.string.cat_hindu_temple);
        localValues.put("Kingdom Hall", R.string.cat_kingdom_hall);
        localValues.put("Monastery", R.string.cat_monastery);
        localValues.put("Mosque", R.string.cat_mosque);
        localValues.put("Prayer Room", R.string.cat_prayer_room);
        localValues.put("Shrine", R.string.cat_shrine);
        localValues.put("Sikh Temple", R.string.cat_sikh_temple);
        localValues.put("Synagogue", R.string.cat_synagogue);
        localValues.put("Temple", R.string.cat_temple);
        localValues.put("Daycare", R.string.cat_daycare);
        // Clothing-store labels follow. "Mens Store" has no apostrophe, and a later "Men's Store"
        // key maps to the same cat_mens_store id.
        localValues.put("Accessories Store", R.string.cat_accessories_store);
        localValues.put("Boutique", R.string.cat_boutique);
        localValues.put("Kids Store", R.string.cat_kids_store);
        localValues.put("Lingerie Store", R.string.cat_lingerie_store);
        localValues.put("Mens Store", R.string.cat_mens_store);
        localValues.put("Shoe Store", R.string.cat_shoe_store);
        localValues.put("Womens Store", R.string.cat_womens_store);
        // Food and drink shop labels follow. "Beer Store" differs from "Beer Bar" and "Beer
        // Garden", and each has its own id.
        localValues.put("Beer Store", R.string.cat_beer_store);
        localValues.put("Butcher", R.string.cat_butcher);
        localValues.put("Cheese Shop", R.string.cat_cheese_shop);
        localValues.put("Dairy Store", R.string.cat_dairy_store);
        localValues.put("Farmers Market", R.string.cat_farmers_market);
        localValues.put("Fish Market", R.string.cat_fish_market);
        localValues.put("Food Service", R.string.cat_food_service);
        localValues.put("Gourmet Shop", R.string.cat_gourmet_shop);
        localValues.put("Grocery Store", R.string.cat_grocery_store);
        localValues.put("Health Food Store", R.string.cat_health_food_store);
        localValues.put("Liquor Store", R.string.cat_liquor_store);
        localValues.put("Organic Grocery", R.string.cat_organic_grocery);
        localValues.put("Sausage Shop", R.string.cat_sausage_shop);
        localValues.put("Supermarket", R.string.cat_supermarket);
        localValues.put("Street Food Gathering", R.string.cat_street_food_gathering);
        localValues.put("Wine Shop", R.string.cat_wine_shop);
        localValues.put("Lighting Store", R.string.cat_lighting_store);
        // Airport subtypes follow. "Airport Food Court" is distinct from "Food Court", so it does
        // not pick up the value left under that shorter label.
        localValues.put("Airport Food Court", R.string.cat_airport_food_court);
        localValues.put("Airport Gate", R.string.cat_airport_gate);
        localValues.put("Airport Lounge", R.string.cat_airport_lounge);
        localValues.put("Airport Service", R.string.cat_airport_service);
        localValues.put("Airport Terminal", R.string.cat_airport_terminal);
        localValues.put("Airport Tram", R.string.cat_airport_tram);
        localValues.put("Baggage Claim", R.string.cat_baggage_claim);
        localValues.put("Plane", R.string.cat_plane);
        localValues.put("Bus Line", R.string.cat_bus_line);
        // Lodging labels follow; "Bed & Breakfast" keeps the ampersand in its key.
        localValues.put("Bed & Breakfast", R.string.cat_bed_and_breakfast);
        localValues.put("Boarding House", R.string.cat_boarding_house);
        localValues.put("Hostel", R.string.cat_hostel);
        localValues.put("Hotel Pool", R.string.cat_hotel_pool);
        localValues.put("Inn", R.string.cat_inn);
        localValues.put("Motel", R.string.cat_motel);
        localValues.put("Resort", R.string.cat_resort);
        localValues.put("Vacation Rental", R.string.cat_vacation_rental);
        localValues.put("Platform", R.string.cat_platform);
        localValues.put("Train", R.string.cat_train);
        // Labels appended at the end. Several of these are second spellings that point at ids
        // already used above, so they add keys without adding resources.
        localValues.put("Baiano Restaurant", R.string.cat_baiano_restaurant);
        localValues.put("Borek Place", R.string.cat_borek_place);
        localValues.put("Brazilian Restaurant", R.string.cat_brazilian_restaurant);
        localValues.put("Cantonese Restaurant", R.string.cat_cantonese_restaurant);
        // "Default" is an ordinary key: when a label is missing, getTranslation returns 0, not
        // cat_default, so this id is returned only when "Default" is asked for by name.
        localValues.put("Default", R.string.cat_default);
        // Maps to the same id as the apostrophe-free "Dentists Office" key. Two keys sharing one
        // value is allowed, unlike one key holding two values.
        localValues.put("Dentist's Office", R.string.cat_dentists_office);
        localValues.put("Gym", R.string.cat_gym);
        localValues.put("Hong Kong Restaurant", R.string.cat_hong_kong_restaurant);
        localValues.put("Martial Arts Dojo", R.string.cat_martial_arts_dojo);
        // Second key for cat_mens_store, alongside the apostrophe-free "Mens Store".
        localValues.put("Men's Store", R.string.cat_mens_store);
        // Second key for cat_residential_building_apartment_condo. Its text differs from the
        // earlier key in spelling and in the space before the parenthesis, so each string matches
        // only itself.
        localValues.put("Residental Buidling (Apartment / Condo)", R.string.cat_residential_building_apartment_condo);
        localValues.put("Yoga Studio", R.string.cat_yoga_studio);
        // Lower-case key. "Street" with a capital S, or "Street Art" and "Street Fair" above, do
        // not reach cat_street.
        localValues.put("street", R.string.cat_street);


    }

    /**
     * The first call loads Loader, whose static initializer runs the constructor. The JVM runs a
     * class initializer once and makes other threads wait for it, so every caller gets the same
     * fully filled instance without explicit locking; later calls just read the static field.
     */
    public static LocalStringController getInstance() {
        return Loader.instance;
    }

    // Returns 0 when no string resource is known for the keyword
    public int getTranslation(String keyword) {
        // The try guards the unboxing step on the next line rather than the map itself, since
        // localValues is final and set at construction.
        try {
            // get returns a boxed Integer, or null when the key is absent, and converting that
            // null to the int return type throws NullPointerException. A null keyword takes the
            // same path, because HashMap accepts a null key and has no entry for it.
            return localValues.get(keyword);
        } catch (NullPointerException npe) {
            // Example: getTranslation("Cafe") finds no key, get returns null, unboxing throws, and
            // the result is 0. Callers should compare the result with 0 before asking for the
            // resource, since 0 is the not-found value here.
            return 0;
        }
    }

    /**
     * Holder whose only job is to own the instance. A nested class is initialized separately from
     * its outer class, so building the map waits until getInstance first touches Loader.instance.
     */
    static class Loader {
        /**
         * Private, yet readable from LocalStringController because Java lets an outer class access
         * private members of its nested classes; other classes must go through getInstance.
         */
        private static final LocalStringController instance = new LocalStringController();

        /**
         * No Loader objects are ever needed, so its constructor is private and the class serves
         * only as a container for the static field.
         */
        private Loader() {}
    }

}
