#!/usr/bin/env python3
"""Stand-in for the app's API server (https://www.sample-site.example), which can't be had here.

Serves the seven /api paths the app's threads call, on 127.0.0.1 at the port given on the command
line, from api_data.json beside this file: the paged lists answer the slice for page and limit,
getRecommend its whole list, getProjectDesc the project with that id (404 when there is none).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "api_data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
PAGED = {"/api/getNewsProject": "home", "/api/getNewsList": "news", "/api/getShoumaList": "shouma",
         "/api/getYangmaoList": "yangmao", "/api/getBlockChainList": "block"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        try:
            if url.path in PAGED:
                page, limit = int(query["page"]), int(query["limit"])
                body = DATA[PAGED[url.path]][(page - 1) * limit:page * limit] if page > 0 and limit > 0 else []
            elif url.path == "/api/getRecommend":
                body = DATA["recommend"]
            elif url.path == "/api/getProjectDesc":
                project_id = int(query["projectId"])
                body = next(p for projects in DATA.values() for p in projects if p["id"] == project_id)
            else:
                return self.send_error(404)
        except (KeyError, ValueError):
            return self.send_error(400)
        except StopIteration:
            return self.send_error(404)
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
