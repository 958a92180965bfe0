// Stand-in data for the API under test: json-server serves it from memory, so no run rewrites it.
module.exports = () => ({
	users: [
		{ id: 1, name: "Ann", age: 31, tags: ["admin", "dev"], manager: null, address: { city: "Oslo" } },
		{ id: 2, name: "Bob", age: 27, tags: ["dev"], manager: 1, address: { city: "Lima" } },
		{ id: 3, name: "Dan", age: 45, active: true, note: "", tags: ["ops", "qa"], manager: null, address: { city: "Kyiv", zip: "01001" } }
	]
});
